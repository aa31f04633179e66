/*
 * STAND-IN for the SAS host (the server that takes alert records and answers
 * with a confirmation), which cannot be had here.  It is not the real host.
 *
 * Run:  java stubs/SASHost.java <port>
 *
 * It listens on the loopback port given.  For each connection it reads one
 * 947-byte SAS record (the layout of ServiceAgent.SASAlert), checks that it
 * begins with the SAC record identifier, prints one line about it, answers
 * one 38-byte confirmation (the layout of ServiceAgent.SASConfirmation) and
 * closes the connection.  A short or foreign record gets no answer.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class SASHost {
  /** Length of a SAS alert record. */
  static final int RECORD_LENGTH = 947;

  /** How long a client may take to send its record, in milliseconds. */
  static final int READ_TIMEOUT = 10000;

  public static void main(String[] arg) throws IOException {
    ServerSocket server = new ServerSocket(Integer.parseInt(arg[0]), 50,
                                           InetAddress.getLoopbackAddress());
    int nAlerts = 0;

    System.out.println("SAS stand-in listening on " + server.getLocalSocketAddress());
    while (true) {
      try (Socket sock = server.accept()) {
        sock.setSoTimeout(READ_TIMEOUT);
        byte[] rec = sock.getInputStream().readNBytes(RECORD_LENGTH);
        if (rec.length < RECORD_LENGTH || !field(rec, 0, 8).equals("SAC")) {
          System.out.println("SAS stand-in: no answer to a foreign or short record of " +
                             rec.length + " bytes");
          continue;
        }
        nAlerts++;
        String serialNo = field(rec, 33, 49);
        String machineType = field(rec, 49, 54);
        System.out.println("SAS stand-in: alert " + nAlerts +
                           ": custId '" + field(rec, 17, 33) +
                           "', serialNo '" + serialNo +
                           "', machine type '" + machineType +
                           "', date '" + field(rec, 54, 81) +
                           "', severity '" + field(rec, 85, 87) +
                           "', text '" + field(rec, 134, 646) + "'");

        ByteArrayOutputStream conf = new ByteArrayOutputStream();
        conf.write(pad("SASSTUB", 8));
        for (int i = 0; i < 4; i++)
          conf.write(nAlerts >> (8 * i));
        conf.write(pad("CONF", 5));
        conf.write(pad(machineType, 5));
        conf.write(pad(serialNo + "-" + nAlerts, 16));
        sock.getOutputStream().write(conf.toByteArray());
      } catch (IOException exc) {
        System.out.println("SAS stand-in: " + exc);
      }
    }
  }

  /** The text of rec[from..to) up to the first NUL. */
  static String field(byte[] rec, int from, int to) {
    int end = from;
    while (end < to && rec[end] != 0)
      end++;
    return new String(rec, from, end - from);
  }

  /** The bytes of s, cut or NUL padded to len. */
  static byte[] pad(String s, int len) {
    byte[] bytes = new byte[len];
    byte[] sBytes = s.getBytes();
    System.arraycopy(sBytes, 0, bytes, 0, Math.min(len, sBytes.length));
    return bytes;
  }
}
