/*
 * Declares the client's typed log messages: callers pass only the variable parts and Log_$logger
 * formats them. As LogTest checks, each void method writes one record at its own level, with text
 * prefixed by a fixed ISPN code. Each one taking an exception attaches it as the record's thrown,
 * except errorClosingSocket. invalidMaxRetries builds and returns its exception instead of
 * logging.
 */
package org.infinispan.client.hotrod.logging;

import java.io.IOException;
import java.net.SocketAddress;
import java.util.Set;

import org.infinispan.CacheConfigurationException;
import org.infinispan.client.hotrod.exceptions.HotRodClientException;
import org.infinispan.client.hotrod.impl.transport.tcp.TcpTransport;
import org.jboss.logging.BasicLogger;

/**
 * The client's message logger. Get it with Logger.getMessageLogger(Log.class, category), which
 * loads Log_$logger.
 */
public interface Log extends BasicLogger {

   void couldNotFindPropertiesFile(String propertiesFile);

   void unstartedRemoteCacheManager();

   /**
    * Both values print as lowercase hex of their 16-bit value, so (short) -1 shows as 0xffff.
    */
   void invalidMagicNumber(short expectedMagicNumber, short receivedMagic);

   void invalidMessageId(long expectedMsgId, long receivedMsgId);

   void errorFromServer(String message);

   void newTopology(SocketAddress address, int viewId, int topologySize, Set topology);

   void exceptionAndNoRetriesLeft(int retry, int maxRetries, HotRodClientException te);

   /**
    * Puts e's toString into the message text and attaches no thrown, unlike the other
    * exception-taking methods.
    */
   void errorClosingSocket(TcpTransport transport, IOException e);

   void errorClosingConnectionPool(Exception e);

   void noHasHFunctionConfigured(int hashFunctionVersion);

   void couldNoInvalidateConnection(TcpTransport transport, Exception e);

   void couldNotReleaseConnection(TcpTransport transport, Exception e);

   void newServerAdded(SocketAddress server);

   void failedAddingNewServer(SocketAddress server, Exception e);

   void removingServer(SocketAddress server);

   void couldNotFetchTransport(Exception e);

   void unableToConvertStringPropertyToInt(String value, int defaultValue);

   void unableToConvertStringPropertyToLong(String value, long defaultValue);

   void unableToConvertStringPropertyToBoolean(String value, boolean defaultValue);

   void version(String version);

   void unableToInvalidateTransport(SocketAddress serverAddress);

   /**
    * Logs nothing and returns the exception unthrown, with its stack trace starting at the caller.
    */
   CacheConfigurationException invalidMaxRetries(int retriesPerServer);
}
