/*
 * Resolves a host name with the platform resolver and returns only its IPv4 addresses, so
 * connections made through this Dns skip IPv6.
 */
package com.prinevio.kjj.httpserver;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class MyDNS implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {

        if (hostname == null) {
            throw new UnknownHostException("hostname ==null");
        }

        try {
            //只返回ipv4地址
            List<InetAddress> result = new ArrayList<InetAddress>();

            InetAddress[] addresses = InetAddress.getAllByName(hostname);
            for (InetAddress address : addresses) {
                if (address instanceof Inet4Address) {
                    // Inserting at index 0 reverses the resolver's order: addresses A then B come
                    // back as B, A.
                    result.add(0, address);
                }
            }

            // A host with only IPv6 addresses yields an empty list rather than an exception.
            return result;
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behavior");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
