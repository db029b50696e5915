/*
 * Acts as a Java agent entry point, registering one class-file transformer with the JVM before the
 * application's main method runs.
 */
package com.alberio.agent;

import java.lang.instrument.Instrumentation;

public class App {
    public static void premain(String agentArgs, Instrumentation instrumentation) {
        System.out.println("=========premain方法执行========");
        //定义一个转化器
        AopClassLoaderTransformer aopLoaderTransformer = new AopClassLoaderTransformer();
        //添加一个转换器的实例
        instrumentation.addTransformer(aopLoaderTransformer);
    }
}
