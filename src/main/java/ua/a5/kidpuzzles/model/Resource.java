/*
 * Holds a raw resource's numeric id, name and kind; the data loader opens it by id and routes its
 * content by name.
 */
package ua.a5.kidpuzzles.model;

public class Resource {

    public enum Type {
        ID("id"), STRING("string"), RAW("raw");

        private String type;

        Type (String str) {
            type = str;
        }
    }

    public int id;
    public String name;
    public Type type;

    public Resource(int id, String name, Type type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }
}
