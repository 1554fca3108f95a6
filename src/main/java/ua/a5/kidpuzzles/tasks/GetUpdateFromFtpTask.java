/*
 * Downloads update JSON files from the FTP server on a background thread. doInBackground takes the
 * local and the latest data version and visits each numbered folder above the local one. It
 * collects the text of every .json file there, keyed by file name. onPostExecute passes the map to
 * onSuccess, or calls onError when the result is null, then removes the task from the
 * AsyncDataLoader pool.
 */
package ua.a5.kidpuzzles.tasks;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.net.ftp.FTPFile;

import ua.a5.kidpuzzles.net.FtpClient;
import ua.a5.kidpuzzles.utils.StringUtils;

public class GetUpdateFromFtpTask extends AsyncTask<Integer, Void, Map<String, String>> {

    public interface Callback {
        void onSuccess(Map<String, String> mapFileInputStream);
        void onError();
    }

    private Callback callback;

    public GetUpdateFromFtpTask(Callback c) {
        callback = c;
    }

    @Override
    protected Map<String, String> doInBackground(Integer... integers) {
        Map<String, String> resultJsonFiles = new HashMap<String, String>();

        int localDataVersion = integers[0];
        int lastDataVersion = integers[1];

        // Uses FtpClient's default host and working folder, so login enters that folder and
        // version folders resolve relative to it.
        final FtpClient ftpClient = new FtpClient();

        boolean connected = ftpClient.connectAndLoginPassiveMode();
        if (connected) {
            try {

                // Example: versions 2 and 4 visit folders 3 and 4. Equal versions visit nothing
                // and return an empty map, which still counts as success.
                for (int version=localDataVersion + 1; version<=lastDataVersion; version++) {
                    boolean changedOk = ftpClient.setWorkingFolder(Integer.toString(version));
                    if (changedOk) {

                        FTPFile[] ftpFiles = ftpClient.getFileList();
                        for (FTPFile ftpFile : ftpFiles) {
                            if (!ftpFile.getName().equals(".") && !ftpFile.getName().equals("..") && ftpFile.getName().endsWith(".json")) {

                                InputStream inputStream = ftpClient.getFileInputStream(ftpFile.getName());
                                String jsonString = StringUtils.convertStreamToString(inputStream);

                                // A file name repeated in a later version folder replaces the
                                // earlier text, since the map is keyed by name alone.
                                resultJsonFiles.put(ftpFile.getName(), jsonString);
                            }
                        }

                        // Steps back to the parent so the next version number resolves again from
                        // the data folder.
                        ftpClient.setWorkingFolder("..");
                    } else {
                        Log.d("##", "Change working folder - false. Ignore, maybe folder does not exist.");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("##", "Exception: " + e.getLocalizedMessage());

                // Any failure discards the files already collected, so the caller gets onError and
                // no partial update.
                resultJsonFiles = null;
            } finally {
                try {
                    ftpClient.closeConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            resultJsonFiles = null;
        }

        return resultJsonFiles;
    }

    @Override
    protected void onPostExecute(Map<String, String> jsonStrings) {
        if (jsonStrings != null) {
            callback.onSuccess(jsonStrings);
        } else {
            callback.onError();
        }

        AsyncDataLoader.instance().taskFinished(this.toString());
    }
}
