package com.ibm.RemoteConnect;

import com.ibm.RemoteConnect.Logging.LogFactoryImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * What the tests of one test class (one JVM) share: the test settings with
 * their logs under target/test-logs/&lt;name&gt;/, the RMI registry on port
 * 1099 and the log server.
 */
public class TestServers {
  public static File logs;
  public static File settings;

  /**
   * Writes the test settings, with key=value overrides, points AppProperties
   * at them, and starts the registry and the log server.
   */
  public static void startLogServer(String name, String... overrides) throws Exception {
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
    LogFactoryImpl.main(new String[0]);
  }

  /** The text of a log file of this test class, "" while there is none. */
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
}
