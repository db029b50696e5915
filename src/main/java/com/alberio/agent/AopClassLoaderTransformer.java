/*
 * Rewrites classes at load time so each method they declare is delegated to TimeInterceptor,
 * exposing a Byte Buddy transformer through the plain ClassFileTransformer interface.
 */
package com.alberio.agent;

import java.lang.instrument.*;
import java.security.ProtectionDomain;

import net.bytebuddy.agent.builder.AgentBuilder;
import net.bytebuddy.implementation.MethodDelegation;

import static net.bytebuddy.matcher.ElementMatchers.*;

public class AopClassLoaderTransformer implements ClassFileTransformer {
    // fastjson is left out: TimeInterceptor calls it inside every intercepted method.
    private final ClassFileTransformer transformer = new AgentBuilder.Default()
            .type(not(nameStartsWith("com.alibaba.")))
            .transform((builder, type, loader, module, domain) ->
                    builder.method(isDeclaredBy(type)).intercept(MethodDelegation.to(TimeInterceptor.class)))
            .makeRaw();

    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                            byte[] bytes) throws IllegalClassFormatException {
        // A null result keeps the class's original bytes.
        return transformer.transform(loader, name, redefined, domain, bytes);
    }
}
