/*
 * Builds the client's Log for the category example.remote.client and sends a version notice, a
 * property warning, a protocol error and a connection failure with its exception through it.
 */
import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.net.InetSocketAddress;

import org.infinispan.client.hotrod.impl.transport.tcp.TcpTransport;
import org.infinispan.client.hotrod.logging.Log;
import org.jboss.logging.Logger;

/**
 * Gets the message logger as the client does and logs a few messages through java.util.logging.
 */
public class LogExample {

   public static void main(String[] args) {
      Log log = Logger.getMessageLogger(MethodHandles.lookup(), Log.class, "example.remote.client");
      log.version("1.0");
      log.unableToConvertStringPropertyToInt("ten", 10);
      log.invalidMagicNumber((short) 0xA1, (short) -1);
      TcpTransport transport = new TcpTransport(new InetSocketAddress("localhost", 11222));
      log.couldNotReleaseConnection(transport, new IOException("Connection reset"));
      // invalidMaxRetries logs nothing, so this line shows its text only by printing the returned
      // exception's message.
      System.out.println("invalidMaxRetries: " + log.invalidMaxRetries(-1).getMessage());
   }
}
