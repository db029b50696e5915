/*
 * Runs this class's main in a child JVM with the packaged agent attached and checks the merged
 * output.
 */
package com.alberio.agent;

import static org.junit.Assert.*;

import java.util.Scanner;
import org.junit.Test;

public class AgentIT {
    /**
     * Its getter always throws; the test expects show to go unlogged yet still return ok.
     */
    public static class Bad {
        public String getX() {
            throw new IllegalStateException();
        }
    }

    static String greet(String name, int times) {
        return name + times;
    }

    static String show(Bad bad) {
        return "ok";
    }

    public static void main(String[] args) {
        System.out.println("greet=" + greet("hi", 3));
        System.out.println("show=" + show(new Bad()));
    }

    @Test
    public void logsEachCallThenRunsIt() throws Exception {
        Process p = new ProcessBuilder("java", "-javaagent:target/agent-1.0.jar", "-cp", "target/test-classes",
                "com.alberio.agent.AgentIT").redirectErrorStream(true).start();
        // The \A delimiter makes next() read the whole stream as one token.
        String out = new Scanner(p.getInputStream()).useDelimiter("\\A").next();
        int logged = out.indexOf("greet(java.lang.String,int) parameters:  \"hi\"  3");
        // The greet log line must appear before greet's printed result.
        assertTrue(out, logged >= 0 && logged < out.indexOf("greet=hi3"));
        assertTrue(out, !out.contains("show(") && out.contains("show=ok"));
    }
}
