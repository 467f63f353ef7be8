package org.infinispan.client.hotrod.exceptions;

/**
 * Thrown when the client fails an operation against the server.
 */
public class HotRodClientException extends RuntimeException {

   private static final long serialVersionUID = 1L;

   public HotRodClientException(String message) {
      super(message);
   }
}
