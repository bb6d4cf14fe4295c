package com.garvilia.officerdaily.dao.server;

import com.garvilia.officerdaily.dao.command.DataCommand;
import com.garvilia.officerdaily.utils.XStreamOD;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;

/**
 * The DAO server: it carries out on the database the DataCommands that ClientCommandHandler posts,
 * as XML of XStreamOD, and answers with the result in the same XML. A command that throws is
 * answered with its exception, so the client's processCommand returns it; a request that can't be
 * read, or an answer that can't be written, gets an HTTP error.
 */
public class DAOServer {

    private static Logger log = Logger.getLogger(DAOServer.class.getName());

    public static HttpServer start(int port, final DAOCommandHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            byte[] answer;
            try {
                DataCommand c = (DataCommand) XStreamOD.getODXStream().fromXML(exchange.getRequestBody());
                Object result;
                try {
                    result = handler.processCommand(c);
                } catch (Exception e) {
                    log.error("Command failed!", e);
                    result = e;
                }
                answer = XStreamOD.getODXStream().toXML(result).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                log.error("Command could not be read or answered!", e);
                status = 500;
                answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        server.start();
        return server;
    }

    /**
     * Arguments: port, JDBC driver, database URL, user, password.
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 5) {
            System.err.println("usage: DAOServer port dbDriver dbUrl user password");
            System.exit(2);
        }
        start(Integer.parseInt(args[0]), new DAOCommandHandler(args[1], args[2], args[3], args[4]));
        log.info("DAO server listening on port " + args[0]);
    }
}
