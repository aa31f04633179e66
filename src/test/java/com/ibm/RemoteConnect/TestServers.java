package com.ibm.RemoteConnect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

/**
 * What the tests of one test class (one JVM) share: the test settings with
 * their logs under target/test-logs/&lt;name&gt;/, the RMI registry on port
 * 1099, and child JVMs.
 */
public class TestServers {
  public static File logs;
  public static File settings;

  /**
   * Writes the test settings, with key=value overrides, points AppProperties
   * at them and starts the registry; the caller then starts its servers.
   */
  public static void start(String name, String... overrides) throws Exception {
    logs = new File("target/test-logs/" + name);
    for( File f : logs.exists() ? logs.listFiles() : new File[0] )
      f.delete();
    logs.mkdirs();
    Properties props = new Properties();
    try( InputStream in = TestServers.class.getResourceAsStream("/RemoteConnect-test.properties") ) {
      props.load(in);
    }
    for( String key : props.stringPropertyNames() )
      if( key.endsWith(".log") )
        props.setProperty(key, new File(logs, props.getProperty(key)).getPath());
    for( String o : overrides )
      props.setProperty(o.substring(0, o.indexOf('=')), o.substring(o.indexOf('=') + 1));
    settings = new File(logs, "settings.properties");
    try( OutputStream out = new FileOutputStream(settings) ) {
      props.store(out, null);
    }
    System.setProperty("AppProperties", settings.getPath());
    LocateRegistry.createRegistry(1099);
  }

  /** The text of a file in this test class's log folder, "" while there is none. */
  public static String log(String fileName) throws Exception {
    File f = new File(logs, fileName);
    return f.exists() ? Files.readString(f.toPath()) : "";
  }

  /** Waits up to a generous bound for the condition; returns whether it came. */
  public static boolean await(BooleanSupplier condition) throws InterruptedException {
    for( long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(50) )
      if( condition.getAsBoolean() )
        return true;
    return condition.getAsBoolean();
  }

  /** Whether the log file holds the text, within a generous bound. */
  public static boolean logShows(String fileName, String text) throws InterruptedException {
    return await(() -> {
      try {
        return log(fileName).contains(text);
      } catch( Exception exc ) {
        return false;
      }
    });
  }

  /** Runs the task with System.out captured; returns what it printed. */
  public static String stdout(Callable<?> task) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bos, true));
    try {
      task.call();
    } finally {
      System.setOut(out);
    }
    return bos.toString();
  }

  /**
   * Starts a child JVM on the test settings with the given arguments (a main
   * class or a source file, then its arguments); its output goes to the file
   * outName in the log folder, its input comes from stdin when that is given.
   * It is ended when this JVM ends.
   */
  public static Process java(String outName, File stdin, String... args) throws Exception {
    List<String> cmd = new ArrayList<>(Arrays.asList(
        System.getProperty("java.home") + "/bin/java",
        "-cp", System.getProperty("java.class.path"),
        "-Djava.library.path=" + System.getProperty("java.library.path"),
        "-DAppProperties=" + settings.getPath()));
    cmd.addAll(Arrays.asList(args));
    ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true)
        .redirectOutput(new File(logs, outName));
    if( stdin != null )
      pb.redirectInput(stdin);
    Process child = pb.start();
    Runtime.getRuntime().addShutdownHook(new Thread(child::destroyForcibly));
    return child;
  }

  /** Starts the SAS stand-in on the port of the test settings and waits until it listens. */
  public static Process sasHost() throws Exception {
    Process sas = java("SASHost.out", null, "stubs/SASHost.java", "20948");
    if( !logShows("SASHost.out", "listening") )
      throw new IllegalStateException("SAS stand-in did not start: " + log("SASHost.out"));
    return sas;
  }
}
