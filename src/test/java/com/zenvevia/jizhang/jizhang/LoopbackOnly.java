package com.zenvevia.jizhang.jizhang;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.Permission;

/**
 * Surefire listener: no test reaches past this machine. Bugly's SDK, once MyApplication starts it,
 * tries an upload to its own servers from its own threads; this refuses every connect and name
 * look-up that is not a loopback address and allows everything else. It also points the app's
 * server setting, api.base, at a free loopback port for the whole run (MyOkhttpUtils_ reads it once).
 */
public class LoopbackOnly extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (System.getProperty("api.base") == null) {
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                System.setProperty("api.base", "http://127.0.0.1:" + free.getLocalPort());
            }
        }
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkConnect(String host, int port) {
                if (!isLoopback(host)) {
                    throw new SecurityException("no network past this machine: " + host);
                }
            }

            @Override
            public void checkConnect(String host, int port, Object context) {
                checkConnect(host, port);
            }
        });
    }

    private static boolean isLoopback(String host) {
        return host.equals("localhost") || host.matches("127(\\.\\d{1,3}){3}")
                || host.equals("::1") || host.equals("0:0:0:0:0:0:0:1");
    }
}
