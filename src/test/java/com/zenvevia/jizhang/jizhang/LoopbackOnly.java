package com.zenvevia.jizhang.jizhang;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.security.Permission;

/**
 * Surefire listener: no test reaches past this machine. Bugly's SDK, once MyApplication starts it,
 * tries an upload to its own servers from its own threads; this refuses every connect and name
 * look-up that is not a loopback address and allows everything else.
 */
public class LoopbackOnly extends RunListener {

    @Override
    public void testRunStarted(Description description) {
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
        return host.equals("localhost") || host.startsWith("127.")
                || host.equals("::1") || host.equals("0:0:0:0:0:0:0:1");
    }
}
