package com.ibm.RemoteConnect.Utility;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The application settings: one Java properties file, loaded once per JVM.
 * <p>
 * The file is named by the system property <code>AppProperties</code>; without
 * it, <code>RemoteConnect.properties</code> in the working directory is read.
 */
public class AppProperties {
  public static final String VERSION =
    "@(#) com/ibm/RemoteConnect/Utility/AppProperties.java, Utility, 2.0 SID 1.1";

  /**
   * The settings file read when the system property is not set.
   */
  public static final String DEFAULT_FILENAME = "RemoteConnect.properties";

  /**
   * The single instance.
   */
  private static AppProperties _instance = null;

  /**
   * The settings as loaded.
   */
  private Properties _props;

  /**
   * Loads the named properties file.
   * @throws IOException if the file cannot be read.
   */
  private AppProperties(String fileName) throws IOException {
    _props = new Properties();
    FileInputStream istr = new FileInputStream(fileName);
    try {
      _props.load(istr);
    } finally {
      istr.close();
    }
  }

  /**
   * Class invariant.
   */
  private boolean _invariant() {
    return true;
  }

  /**
   * Returns the application settings, loading them on first use.
   * @throws IOException if the settings file cannot be read.
   */
  public static synchronized AppProperties getInstance() throws IOException {
    if( _instance == null )
      _instance = new AppProperties(System.getProperty("AppProperties", DEFAULT_FILENAME));
    return _instance;
  }

  /**
   * Returns the value of a setting, or null when it is absent.
   */
  public String get(String key) {
    return _props.getProperty(key);
  }

  /**
   * Returns the value of a setting, or <code>defaultValue</code> when it is absent.
   */
  public String get(String key, String defaultValue) {
    return _props.getProperty(key, defaultValue);
  }
}
