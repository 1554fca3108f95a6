/*
 * Stand-in for the app's FTP data server, which cannot be had here: Apache FtpServer, embedded,
 * on port 21 with the user and password that FtpClient.login() gives, serving stubs/ftp read-only.
 */
package stubs;

import java.io.File;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

public class FtpStandIn {

    public static FtpServer start() throws FtpException {
        FtpServerFactory serverFactory = new FtpServerFactory();
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setPort(21);
        serverFactory.addListener("default", listenerFactory.createListener());

        BaseUser user = new BaseUser();
        user.setName("ftp-user@kidpuzzles.example");
        user.setPassword("FTP_PASSWORD");
        user.setHomeDirectory(new File("stubs/ftp").getAbsolutePath());
        serverFactory.getUserManager().save(user);

        FtpServer server = serverFactory.createServer();
        server.start();
        return server;
    }
}
