/*
 * Wraps an Apache Commons Net FTPClient for data downloads. A caller connects, then logs in, which
 * also changes into the configured working folder. It can then list or read files, and finishes
 * with closeConnection. When a listing or file stream comes back empty, the class logs the last
 * reply, calls completePendingCommand to finish an open transfer, and retries once. Failures
 * during connect and login are caught and reported as false, while later operations throw
 * IOException.
 */
package ua.a5.kidpuzzles.net;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;

import ua.a5.kidpuzzles.utils.StringUtils;

public class FtpClient {

    private FTPClient ftpClient;
    /**
     * Overwritten by every setWorkingFolder call, so it reflects only the most recent directory
     * change.
     */
    private boolean isWorkingFolderSpecified = false;
    private String host = "ftp.kidpuzzles.example";
    private String workingFolder = "KidPuzzles/data";

    /**
     * Constructors chain: this one sets the host through the one-argument constructor, which first
     * creates the FTPClient.
     */
    public FtpClient(String host, String workingFolder) {
        this(host);
        this.workingFolder = workingFolder;
    }

    public FtpClient(String host) {
        this();
        this.host = host;
    }

    public FtpClient() {
        ftpClient = new FTPClient();
    }

    public boolean connect(boolean usePassiveMode) {
        if (StringUtils.isNullOrEmpty(host)) {
            Log.d("##", "Ftp host is not specified.");
            return false;
        }

        try {
            ftpClient.connect(host);
            // Local passive mode makes the client open the data connections itself on later
            // transfers.
            if (usePassiveMode) {
                ftpClient.enterRemotePassiveMode();
                ftpClient.enterLocalPassiveMode();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public boolean connectWithPassiveMode() {
        return connect(true);
    }

    public boolean connectAndLoginPassiveMode() {
        // Short-circuits, so login is attempted only after connect succeeded.
        return connectWithPassiveMode() && login();
    }

    public boolean login() {
        return login("ftp-user@kidpuzzles.example", "FTP_PASSWORD");
    }

    public boolean login(String login, String password) {
        boolean isLoginOk = false;

        if (ftpClient == null) {
            Log.d("##", "FtpClient is not initialized.");
            return false;
        }

        try {
            isLoginOk = ftpClient.login(login, password);
            // The working-folder change happens right after login, so relative names such as
            // version folders resolve inside it. If that change fails, login is still reported as
            // successful.
            if (isLoginOk && !StringUtils.isNullOrEmpty(workingFolder)) {
                setWorkingFolder(workingFolder);
            }
        } catch (IOException e) {
            e.printStackTrace();
            isLoginOk = false;
        }

        return isLoginOk;
    }

    public boolean logout() throws IOException {
        return ftpClient.logout();
    }

    public void disconnect() throws IOException{
        ftpClient.disconnect();
    }

    public void closeConnection() throws IOException {
        if (ftpClient != null) {
            try {
                // The finally block disconnects even when logout throws; that logout exception
                // still propagates unless disconnect throws one of its own.
                logout();
            } finally {
                disconnect();
            }
        }
    }

    public boolean setWorkingFolder(String folder) throws IOException{
        isWorkingFolderSpecified = ftpClient.changeWorkingDirectory(folder);
        return isWorkingFolderSpecified;
    }

    public FTPFile[] getFileList() throws IOException {
        FTPFile[] fileList = ftpClient.listFiles();
        // A null or empty listing may mean an earlier transfer was left open. The reply is logged,
        // the pending command is finished, and the listing is repeated once. The result can still
        // be null.
        if (fileList == null || fileList.length == 0) {
            checkReplyState();
            if (tryToCompletePendingCommand()) {
                Log.d("##", "Retrieve input stream again...");
                fileList = ftpClient.listFiles();
                Log.d("##", "List files retrieved ok - " + (fileList != null && fileList.length > 0));
            }
        }

        return fileList;
    }

    public FTPFile[] getFileList(String pathname, FTPFileFilter fileFilter) throws IOException {
        return ftpClient.listFiles(pathname, fileFilter);
    }

    public InputStream getFileInputStream(String fileName) throws IOException {
        InputStream inputStream = ftpClient.retrieveFileStream(fileName);
        // retrieveFileStream returns null when the server refuses the transfer. The same
        // finish-and-retry-once sequence as getFileList applies, and null can still reach the
        // caller.
        if (inputStream == null) {
            checkReplyState();
            if (tryToCompletePendingCommand()) {
                Log.d("##", "Retrieve input stream again...");
                inputStream = ftpClient.retrieveFileStream(fileName);
                Log.d("##", "Input stream for " + fileName + " retrieved ok - " + (inputStream != null));
            }
        }

        return inputStream;
    }

    /*
    * Logs the last reply; reply code 226 (Transfer Ok) means the server
    * has already closed the data connection.
    * */
    private void checkReplyState() {
        int replyCode = ftpClient.getReplyCode();
        String replyString = ftpClient.getReplyString();

        Log.d("##", "FtpClient getFileInputStream() failed: " + "Reply code=" + replyCode + "; Reply string=" + replyString);
        if (replyCode == 226) {
            Log.d("##", "Seems data connection was closed.");
        }
    }

    /*
    *  Completes a pending transfer command so that the next command can be sent.
    * */
    private boolean tryToCompletePendingCommand() throws IOException {
        Log.d("##", "Trying to complete pending command...");

        boolean pendingCommandCompleted = ftpClient.completePendingCommand();
        Log.d("##", "FtpClient getFileInputStream() failed: do completePendingCommand() - " + pendingCommandCompleted);

        return pendingCommandCompleted;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
