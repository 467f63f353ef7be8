package org.infinispan;

/**
 * Thrown when the cache configuration holds an invalid value.
 */
public class CacheConfigurationException extends RuntimeException {

   private static final long serialVersionUID = 1L;

   public CacheConfigurationException(String message) {
      super(message);
   }
}
