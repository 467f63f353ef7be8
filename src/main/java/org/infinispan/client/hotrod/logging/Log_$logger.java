/*
 * Implements the client's logging interface on top of a JBoss Logging Logger. Each logging method
 * puts a fixed "ISPN0040xx: " message ID in front of a printf-style template and passes it to the
 * wrapped logger's logf, together with a level, an optional throwable and the arguments. Templates
 * are private constants reached only through protected $str() accessors, so a subclass can change
 * the wording while the final methods keep their IDs and levels. invalidMaxRetries is different:
 * it logs nothing and instead builds and returns a CacheConfigurationException.
 */
package org.infinispan.client.hotrod.logging;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.Set;

import org.infinispan.CacheConfigurationException;
import org.infinispan.client.hotrod.exceptions.HotRodClientException;
import org.infinispan.client.hotrod.impl.transport.tcp.TcpTransport;
import org.jboss.logging.BasicLogger;
import org.jboss.logging.DelegatingBasicLogger;
import org.jboss.logging.Logger;

public class Log_$logger extends DelegatingBasicLogger implements Serializable, Log, BasicLogger {

   private static final long serialVersionUID = 1L;
   private static final String projectCode = "ISPN";
   /**
    * Passed to every logf call so the logging backend treats this class's frames as logging
    * plumbing and reports the code that called, say, removingServer as the log location.
    */
   private static final String FQCN = Log_$logger.class.getName();
   /**
    * Templates use java.util.Formatter syntax because every call goes through logf or
    * String.format. Each method's argument order must match the placeholders here, e.g. the
    * property name for %s, then the default for %d.
    */
   private static final String unableToConvertStringPropertyToLong = "Unable to convert string property [%s] to a long! Using default value of %d";
   private static final String couldNoInvalidateConnection = "Could not invalidate connection: %s";
   private static final String unstartedRemoteCacheManager = "Cannot perform operations on a cache associated with an unstarted RemoteCacheManager. Use RemoteCacheManager.start before using the remote cache.";
   private static final String removingServer = "Server not in cluster anymore(%s), removing from the pool.";
   private static final String unableToInvalidateTransport = "Unable to invalidate transport for server: %s";
   /**
    * %#x prints each short in hex with a 0x prefix. A negative short is shown in its unsigned
    * 16-bit form, so (short) -1 appears as 0xffff.
    */
   private static final String invalidMagicNumber = "Invalid magic number. Expected %#x and received %#x";
   private static final String unableToConvertStringPropertyToBoolean = "Unable to convert string property [%s] to a boolean! Using default value of %b";
   private static final String invalidMessageId = "Invalid message id. Expected %d and received %d";
   private static final String exceptionAndNoRetriesLeft = "Exception encountered. Retry %d out of %d";
   private static final String errorFromServer = "Error received from the server: %s";
   private static final String version = "Infinispan version: %s";
   private static final String errorClosingConnectionPool = "Exception while shutting down the connection pool.";
   private static final String noHasHFunctionConfigured = "No hash function configured for version: %d";
   private static final String couldNotFindPropertiesFile = "Could not find '%s' file in classpath, using defaults.";
   private static final String invalidMaxRetries = "Invalid max_retries (value=%s). Value should be greater or equal than zero.";
   private static final String errorClosingSocket = "Issues closing socket for %s: %s";
   private static final String couldNotReleaseConnection = "Could not release connection: %s";
   private static final String couldNotFetchTransport = "Could not fetch transport";
   private static final String unableToConvertStringPropertyToInt = "Unable to convert string property [%s] to an int! Using default value of %d";
   private static final String failedAddingNewServer = "Failed adding new server %s";
   /**
    * Four placeholders in order: the sending address, the view id, the address count, and the set
    * printed through its toString.
    */
   private static final String newTopology = "%s sent new topology view (id=%d) containing %d addresses: %s";
   private static final String newServerAdded = "New server added(%s), adding to the pool.";

   /**
    * All output goes through this delegate, which DelegatingBasicLogger keeps as the log field
    * that every method below reaches via super.log.
    */
   public Log_$logger(Logger log) {
      super(log);
   }


   /**
    * Pattern shared by the logging methods: the ID is concatenated ahead of the template and a
    * null throwable means no stack trace. With value "abc" and default 5 the WARN text is
    * "ISPN004019: Unable to convert string property [abc] to a long! Using default value of 5".
    */
   @Override
   public final void unableToConvertStringPropertyToLong(String value, long defaultValue) {
         super.log.logf(FQCN, Logger.Level.WARN, null, "ISPN004019: " + unableToConvertStringPropertyToLong$str(),
            value, defaultValue);
   }
    
   /**
    * Protected and non-final so a subclass may return other wording, but the caller still supplies
    * the same two arguments, so a replacement must keep a %s followed by a %d.
    */
   protected String unableToConvertStringPropertyToLong$str() {
      return unableToConvertStringPropertyToLong;
   }
    
   /**
    * The exception goes in the throwable slot, so the backend can print its stack trace, while the
    * transport fills %s through its toString.
    */
   @Override
   public final void couldNoInvalidateConnection(TcpTransport transport, Exception e) {
         super.log.logf(FQCN, Logger.Level.WARN, e, "ISPN004012: " + couldNoInvalidateConnection$str(),
            transport);
   }
    
   protected String couldNoInvalidateConnection$str() {
      return couldNoInvalidateConnection;
   }
    
   @Override
   public final void unstartedRemoteCacheManager() {
         super.log.logf(FQCN, Logger.Level.INFO, null, "ISPN004002: " + unstartedRemoteCacheManager$str());
   }
    
   protected String unstartedRemoteCacheManager$str() {
      return unstartedRemoteCacheManager;
   }
    
   @Override
   public final void removingServer(SocketAddress server) {
         super.log.logf(FQCN, Logger.Level.INFO, null, "ISPN004016: " + removingServer$str(),
            server);
   }
    
   protected String removingServer$str() {
      return removingServer;
   }
    
   @Override
   public final void unableToInvalidateTransport(SocketAddress serverAddress) {
         super.log.logf(FQCN, Logger.Level.WARN, null, "ISPN004022: " + unableToInvalidateTransport$str(),
            serverAddress);
   }
    
   protected String unableToInvalidateTransport$str() {
      return unableToInvalidateTransport;
   }
    
   @Override
   public final void invalidMagicNumber(short expectedMagicNumber, short receivedMagic) {
         // Logged at ERROR; both shorts are boxed to Short, which is what lets %#x format them as
         // 16-bit values.
         super.log.logf(FQCN, Logger.Level.ERROR, null, "ISPN004003: " + invalidMagicNumber$str(),
            expectedMagicNumber, receivedMagic);
   }
    
   protected String invalidMagicNumber$str() {
      return invalidMagicNumber;
   }
    
   @Override
   public final void unableToConvertStringPropertyToBoolean(String value, boolean defaultValue) {
         super.log.logf(FQCN, Logger.Level.WARN, null, "ISPN004020: " + unableToConvertStringPropertyToBoolean$str(),
            value, defaultValue);
   }
    
   protected String unableToConvertStringPropertyToBoolean$str() {
      return unableToConvertStringPropertyToBoolean;
   }
    
   @Override
   public final void invalidMessageId(long expectedMsgId, long receivedMsgId) {
         super.log.logf(FQCN, Logger.Level.ERROR, null, "ISPN004004: " + invalidMessageId$str(),
            expectedMsgId, receivedMsgId);
   }
    
   protected String invalidMessageId$str() {
      return invalidMessageId;
   }
    
   /**
    * te is attached as the throwable and the two ints fill the %d slots, so retry 3 with
    * maxRetries 3 reads "Retry 3 out of 3".
    */
   @Override
   public final void exceptionAndNoRetriesLeft(int retry, int maxRetries, HotRodClientException te) {
         super.log.logf(FQCN, Logger.Level.ERROR, te, "ISPN004007: " + exceptionAndNoRetriesLeft$str(),
            retry, maxRetries);
   }
    
   protected String exceptionAndNoRetriesLeft$str() {
      return exceptionAndNoRetriesLeft;
   }
    
   @Override
   public final void errorFromServer(String message) {
         super.log.logf(FQCN, Logger.Level.WARN, null, "ISPN004005: " + errorFromServer$str(),
            message);
   }
    
   protected String errorFromServer$str() {
      return errorFromServer;
   }
    
   @Override
   public final void version(String version) {
         // The parameter hides the static field of the same name, which is why the template is
         // read through version$str() rather than directly.
         super.log.logf(FQCN, Logger.Level.INFO, null, "ISPN004021: " + version$str(),
            version);
   }
    
   protected String version$str() {
      // The class qualifier picks the static template field; it stays explicit because a method
      // and a parameter in this class are also called version.
      return Log_$logger.version;
   }
    
   @Override
   public final void errorClosingConnectionPool(Exception e) {
         super.log.logf(FQCN, Logger.Level.WARN, e, "ISPN004010: " + errorClosingConnectionPool$str());
   }
    
   protected String errorClosingConnectionPool$str() {
      return errorClosingConnectionPool;
   }
    
   @Override
   public final void noHasHFunctionConfigured(int hashFunctionVersion) {
         // The int version fills the single %d; nothing is thrown here, only a WARN line is
         // written.
         super.log.logf(FQCN, Logger.Level.WARN, null, "ISPN004011: " + noHasHFunctionConfigured$str(),
            hashFunctionVersion);
   }
    
   protected String noHasHFunctionConfigured$str() {
      return noHasHFunctionConfigured;
   }
    
   @Override
   public final void couldNotFindPropertiesFile(String propertiesFile) {
         super.log.logf(FQCN, Logger.Level.WARN, null, "ISPN004001: " + couldNotFindPropertiesFile$str(),
            propertiesFile);
   }
    
   protected String couldNotFindPropertiesFile$str() {
      return couldNotFindPropertiesFile;
   }
    
   /**
    * Nothing is logged: the message is formatted eagerly with String.format and the exception is
    * returned unthrown, leaving the throw to the caller. A value of -1 yields "ISPN004029: Invalid
    * max_retries (value=-1)...".
    */
   @Override
   public final CacheConfigurationException invalidMaxRetries(int retriesPerServer) {
      CacheConfigurationException result = new CacheConfigurationException(String.format("ISPN004029: " + invalidMaxRetries$str(),
            retriesPerServer));
      // The trace was captured when the exception was built inside this method, so its first frame
      // is invalidMaxRetries itself.
      StackTraceElement[] st = result.getStackTrace();
      // Copying from index 1 drops that frame so the trace begins at the caller; a six-frame trace
      // becomes five.
      result.setStackTrace(Arrays.copyOfRange(st, 1, st.length));
      return result;
   }

   protected String invalidMaxRetries$str() {
      return invalidMaxRetries;
   }

   /**
    * Here e is passed as the second format argument with a null throwable, so only its toString
    * fills the second %s and no stack trace is printed.
    */
   @Override
   public final void errorClosingSocket(TcpTransport transport, IOException e) {
         super.log.logf(FQCN, Logger.Level.WARN, null, "ISPN004009: " + errorClosingSocket$str(),
            transport, e);
   }
    
   protected String errorClosingSocket$str() {
      return errorClosingSocket;
   }
    
   @Override
   public final void couldNotReleaseConnection(TcpTransport transport, Exception e) {
         super.log.logf(FQCN, Logger.Level.WARN, e, "ISPN004013: " + couldNotReleaseConnection$str(),
            transport);
   }
    
   protected String couldNotReleaseConnection$str() {
      return couldNotReleaseConnection;
   }
    
   /**
    * ERROR level with e attached; the template has no placeholders, so no format arguments follow.
    */
   @Override
   public final void couldNotFetchTransport(Exception e) {
         super.log.logf(FQCN, Logger.Level.ERROR, e, "ISPN004017: " + couldNotFetchTransport$str());
   }
    
   protected String couldNotFetchTransport$str() {
      return couldNotFetchTransport;
   }
    
   @Override
   public final void unableToConvertStringPropertyToInt(String value, int defaultValue) {
         super.log.logf(FQCN, Logger.Level.WARN, null, "ISPN004018: " + unableToConvertStringPropertyToInt$str(),
            value, defaultValue);
   }
    
   protected String unableToConvertStringPropertyToInt$str() {
      return unableToConvertStringPropertyToInt;
   }
    
   @Override
   public final void failedAddingNewServer(SocketAddress server, Exception e) {
         super.log.logf(FQCN, Logger.Level.WARN, e, "ISPN004015: " + failedAddingNewServer$str(),
            server);
   }
    
   protected String failedAddingNewServer$str() {
      return failedAddingNewServer;
   }
    
   /**
    * topologySize is printed exactly as given, separately from the raw Set; nothing here checks it
    * against the set's size.
    */
   @Override
   public final void newTopology(SocketAddress address, int viewId, int topologySize, Set topology) {
         super.log.logf(FQCN, Logger.Level.INFO, null, "ISPN004006: " + newTopology$str(),
            address, viewId, topologySize, topology);
   }
    
   protected String newTopology$str() {
      return newTopology;
   }
    
   @Override
   public final void newServerAdded(SocketAddress server) {
         // INFO level with no throwable; the address fills the single %s through its toString.
         super.log.logf(FQCN, Logger.Level.INFO, null, "ISPN004014: " + newServerAdded$str(),
            server);
   }
    
   protected String newServerAdded$str() {
      return newServerAdded;
   }
    
}
