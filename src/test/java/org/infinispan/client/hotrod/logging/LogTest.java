/*
 * Checks each Log message method by capturing what reaches java.util.logging for one category.
 * setUp readies the category's JUL logger with an in-memory handler before getting Log for the
 * same category, so formatted records land in records. Each call is followed by assertLogged,
 * which checks and drains a single record, keeping records empty between calls. tearDown detaches
 * the handler because the JUL logger outlives each test instance.
 */
package org.infinispan.client.hotrod.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.infinispan.CacheConfigurationException;
import org.infinispan.client.hotrod.exceptions.HotRodClientException;
import org.infinispan.client.hotrod.impl.transport.tcp.TcpTransport;
import org.jboss.logging.Logger;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

@SuppressWarnings("removal")
class LogTest {

   private static final String CATEGORY = "test.remote.client";
   private static final SocketAddress SERVER = new InetSocketAddress("localhost", 11222);

   /**
    * Held in a field because JUL's LogManager keeps loggers only weakly; without a strong
    * reference the configured logger could be collected and replaced by one with no handler or
    * level.
    */
   private final java.util.logging.Logger jul = java.util.logging.Logger.getLogger(CATEGORY);
   /**
    * Filled in publish order by the handler below and drained one at a time by assertLogged.
    */
   private final List<LogRecord> records = new ArrayList<>();
   /**
    * Stores each record without formatting it; since assertLogged compares getMessage with the
    * final text, records must already arrive formatted.
    */
   private final Handler handler = new Handler() {
      @Override
      public void publish(LogRecord record) {
         records.add(record);
      }

      @Override
      public void flush() {
      }

      @Override
      public void close() {
      }
   };
   private Log log;

   @BeforeEach
   void setUp() {
      // INFO makes isDebugEnabled false, which the first test relies on to see debug calls
      // dropped.
      jul.setLevel(Level.INFO);
      // Keeps records from also being passed to the parent loggers' handlers.
      jul.setUseParentHandlers(false);
      jul.addHandler(handler);
      log = Logger.getMessageLogger(Log.class, CATEGORY);
   }

   @AfterEach
   void tearDown() {
      // Without removal, handlers from earlier test instances would stay attached to the shared
      // JUL logger.
      jul.removeHandler(handler);
   }

   /** Asserts that exactly one record was published since the last call, and what it holds. */
   private void assertLogged(String level, String text, Throwable thrown) {
      // Requiring exactly one record catches both a missing message and a stray extra one;
      // removing it empties the list for the next assertion.
      assertEquals(1, records.size());
      LogRecord record = records.remove(0);
      // The expected names are JBoss Logging's, such as WARN and ERROR, not JUL's WARNING and
      // SEVERE.
      assertEquals(level, record.getLevel().getName());
      assertEquals(text, record.getMessage());
      // Identity check; null when the method takes no exception or puts it into the text instead.
      assertSame(thrown, record.getThrown());
   }

   @Test
   void getMessageLoggerServesBasicCallsAtTheCategoryLevel() {
      assertInstanceOf(Log_$logger.class, log);
      log.infof("connected to %s", "server1");
      assertLogged("INFO", "connected to server1", null);
      // At INFO both debug calls must be dropped, whether made through log or through a
      // Log_$logger built directly around the category's Logger.
      assertFalse(log.isDebugEnabled());
      log.debugf("dropped %s", "message");
      new Log_$logger(Logger.getLogger(CATEGORY)).debugf("dropped %s", "message");
      assertTrue(records.isEmpty());
   }

   @Test
   void propertyConversionWarnings() {
      log.unableToConvertStringPropertyToInt("ten", 10);
      assertLogged("WARN", "ISPN004018: Unable to convert string property [ten] to an int! Using default value of 10", null);
      log.unableToConvertStringPropertyToLong("big", 5L);
      assertLogged("WARN", "ISPN004019: Unable to convert string property [big] to a long! Using default value of 5", null);
      log.unableToConvertStringPropertyToBoolean("yes", true);
      assertLogged("WARN", "ISPN004020: Unable to convert string property [yes] to a boolean! Using default value of true", null);
   }

   @Test
   void startUpNotices() {
      log.couldNotFindPropertiesFile("client.properties");
      assertLogged("WARN", "ISPN004001: Could not find 'client.properties' file in classpath, using defaults.", null);
      log.unstartedRemoteCacheManager();
      assertLogged("INFO", "ISPN004002: Cannot perform operations on a cache associated with an unstarted "
            + "RemoteCacheManager. Use RemoteCacheManager.start before using the remote cache.", null);
      log.version("1.0");
      assertLogged("INFO", "ISPN004021: Infinispan version: 1.0", null);
   }

   @Test
   void protocolAndServerErrors() {
      log.invalidMagicNumber((short) 0xA1, (short) -1);
      // Both shorts print as lowercase hex of their 16-bit value: 0xA1 gives 0xa1 and (short) -1
      // gives 0xffff.
      assertLogged("ERROR", "ISPN004003: Invalid magic number. Expected 0xa1 and received 0xffff", null);
      log.invalidMessageId(7, 8);
      assertLogged("ERROR", "ISPN004004: Invalid message id. Expected 7 and received 8", null);
      log.errorFromServer("cache not found");
      assertLogged("WARN", "ISPN004005: Error received from the server: cache not found", null);
      log.noHasHFunctionConfigured(3);
      assertLogged("WARN", "ISPN004011: No hash function configured for version: 3", null);
   }

   @Test
   void topologyAndServerPool() {
      log.newTopology(SERVER, 4, 1, Set.of(SERVER));
      // A one-element Set prints as [address], so the text quotes SERVER twice.
      assertLogged("INFO", "ISPN004006: " + SERVER + " sent new topology view (id=4) containing 1 addresses: [" + SERVER + "]", null);
      log.newServerAdded(SERVER);
      assertLogged("INFO", "ISPN004014: New server added(" + SERVER + "), adding to the pool.", null);
      Exception e = new IllegalStateException("refused");
      log.failedAddingNewServer(SERVER, e);
      assertLogged("WARN", "ISPN004015: Failed adding new server " + SERVER, e);
      log.removingServer(SERVER);
      assertLogged("INFO", "ISPN004016: Server not in cluster anymore(" + SERVER + "), removing from the pool.", null);
   }

   @Test
   void connectionAndTransportFailures() {
      TcpTransport transport = new TcpTransport(SERVER);
      IOException e = new IOException("reset");
      log.errorClosingSocket(transport, e);
      // Unlike the other failures here, errorClosingSocket puts the exception's toString into the
      // text and attaches no thrown.
      assertLogged("WARN", "ISPN004009: Issues closing socket for TcpTransport(" + SERVER + "): java.io.IOException: reset", null);
      log.errorClosingConnectionPool(e);
      assertLogged("WARN", "ISPN004010: Exception while shutting down the connection pool.", e);
      log.couldNoInvalidateConnection(transport, e);
      assertLogged("WARN", "ISPN004012: Could not invalidate connection: " + transport, e);
      log.couldNotReleaseConnection(transport, e);
      assertLogged("WARN", "ISPN004013: Could not release connection: " + transport, e);
      log.couldNotFetchTransport(e);
      assertLogged("ERROR", "ISPN004017: Could not fetch transport", e);
      log.unableToInvalidateTransport(SERVER);
      assertLogged("WARN", "ISPN004022: Unable to invalidate transport for server: " + SERVER, null);
   }

   @Test
   void retriesExhausted() {
      HotRodClientException e = new HotRodClientException("timeout");
      log.exceptionAndNoRetriesLeft(3, 3, e);
      assertLogged("ERROR", "ISPN004007: Exception encountered. Retry 3 out of 3", e);
   }

   @Test
   void invalidMaxRetriesReturnsTheExceptionFromTheCallerWithoutLogging() {
      // Nothing is logged: the caller gets the exception back and decides whether to throw it.
      CacheConfigurationException e = log.invalidMaxRetries(-1);
      assertTrue(records.isEmpty());
      assertEquals("ISPN004029: Invalid max_retries (value=-1). Value should be greater or equal than zero.", e.getMessage());
      // The top frame is this test method, so the returned exception carries no frames from inside
      // the logger.
      StackTraceElement top = e.getStackTrace()[0];
      assertEquals(LogTest.class.getName(), top.getClassName());
      assertEquals("invalidMaxRetriesReturnsTheExceptionFromTheCallerWithoutLogging", top.getMethodName());
   }

   @Test
   void subclassLogsItsOwnTextUnderTheSameCode() {
      // Overriding version$str swaps only the format text; the ISPN004021 code is still prefixed,
      // so it is added outside that method.
      new Log_$logger(Logger.getLogger(CATEGORY)) {
         @Override
         protected String version$str() {
            return "Version du client : %s";
         }
      }.version("1.0");
      assertLogged("INFO", "ISPN004021: Version du client : 1.0", null);
   }

   @Test
   void deserializedLoggerLogsToTheSameCategory() throws Exception {
      // Round-trips log through Java serialization, which needs Log_$logger to be Serializable;
      // the copy must still log to CATEGORY to reach the handler.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
         out.writeObject(log);
      }
      Log copy;
      try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
         copy = (Log) in.readObject();
      }
      copy.errorFromServer("after reading");
      assertLogged("WARN", "ISPN004005: Error received from the server: after reading", null);
   }
}
