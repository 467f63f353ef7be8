package org.infinispan.client.hotrod.impl.transport.tcp;

import java.net.SocketAddress;

/**
 * The connection to one server. Log messages print it by the address it was made for.
 */
public class TcpTransport {

   private final SocketAddress serverAddress;

   public TcpTransport(SocketAddress serverAddress) {
      this.serverAddress = serverAddress;
   }

   @Override
   public String toString() {
      return "TcpTransport(" + serverAddress + ")";
   }
}
