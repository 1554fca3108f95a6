/*
 * Carries a data version number and date read from the server's meta-info JSON; only the number
 * drives update decisions.
 */
package ua.a5.kidpuzzles.model;

public class Version {

    private String date;
    private int lastVersion;

    public int getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(int lastVersion) {
        this.lastVersion = lastVersion;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
