/*
 * Logs an intercepted method and its arguments as JSON, then runs the original method body and
 * returns its result, as a Byte Buddy delegation target.
 */
package com.alberio.agent;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import net.bytebuddy.implementation.bind.annotation.AllArguments;
import net.bytebuddy.implementation.bind.annotation.Origin;
import net.bytebuddy.implementation.bind.annotation.RuntimeType;
import net.bytebuddy.implementation.bind.annotation.SuperCall;

public class TimeInterceptor {
    @RuntimeType
    public static Object intercept(@Origin Method method, @SuperCall Callable<?> callable, @AllArguments Object[] args) throws Exception {
        //方法前
        try {
            // Serialization failures are caught and ignored so the original call still runs.
            StringBuilder paramString = new StringBuilder();
            for (Object arg : args) {
                paramString.append("  ").append(JSON.toJSONString(arg));
            }
            System.out.println("请求方法获取到的参数 method:" + method + " parameters:" + paramString);
        } catch (Exception e) {
        }

        // Exceptions from the original method propagate unchanged.
        return callable.call();
    }
}
