/*
 * Checks the shared jobs of MorenaBase: copying a library from the class path resources into the
 * user's home under a versioned name, falling back to the temporary folder, refusing a missing
 * resource, and running close hooks. Two tests change global state, the userHome field and a
 * system property, and restore them in finally blocks, so later tests see the usual values.
 */
package SK.almevik.morena;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The shared jobs: installing the native library (here the TWAIN stand-in on the test class path),
 * loading the licence, and the close hooks.
 */
class MorenaTest {
  /**
   * The expected path: twain_ followed by VERSION in hex, turned by System.mapLibraryName into the
   * platform's library file name.
   */
  static File installed() {
    return new File(MorenaBase.userHome + "/.morena/" + System.mapLibraryName("twain_" + Integer.toHexString(MorenaConstants.VERSION)));
  }

  @Test
  void loadLibraryInstallsTheLibraryUnderItsVersionedName() throws Exception {
    MorenaBase.loadLibrary("twain");
    byte[] resource = MorenaTest.class.getClassLoader().getResourceAsStream("resources/" + System.mapLibraryName("twain")).readAllBytes();
    assertArrayEquals(resource, Files.readAllBytes(installed().toPath()));
  }

  @Test
  void installKeepsAnExistingFileAndNeedsTheResource() throws Exception {
    File existing = File.createTempFile("installed", ".so");
    Files.write(existing.toPath(), "kept".getBytes());
    // The test expects installLibrary to leave a file that already exists untouched.
    MorenaBase.installLibrary("twain", existing);
    assertEquals("kept", new String(Files.readAllBytes(existing.toPath())));

    Exception ex = assertThrows(Exception.class, () -> MorenaBase.installLibrary("missing", new File(existing.getParent(), "missing.so")));
    assertEquals("No such file resources/" + System.mapLibraryName("missing") + " in archive", ex.getMessage());
  }

  @Test
  void loadLibraryFallsBackToATemporaryFileWhenTheHomeCannotTakeIt() throws Exception {
    File tmp = new File(System.getProperty("java.io.tmpdir"));
    String home = MorenaBase.userHome;
    File file = File.createTempFile("not-a-folder", "");
    int before = tmp.list((dir, name) -> name.startsWith("morena") && name.endsWith(".dll")).length;
    // A plain file as home means no .morena folder can be made under it, so loading must take the
    // temporary folder, and the count of morena*.dll files there grows by one.
    MorenaBase.userHome = file.getPath();
    try {
      MorenaBase.loadLibrary("twain");
    } finally {
      MorenaBase.userHome = home;
    }
    assertEquals(before + 1, tmp.list((dir, name) -> name.startsWith("morena") && name.endsWith(".dll")).length);
  }

  @Test
  void noLicenceShipsSoLoadingOneFails() {
    assertThrows(NullPointerException.class, () -> new MorenaLicense(MorenaTest.class));
    assertFalse(MorenaLicense.enumerate().hasMoreElements());
  }

  /**
   * Each run counts itself in runs and then throws, so the test can see that a later hook still
   * runs after an earlier one failed.
   */
  public static class FailingHook extends Thread {
    static int runs;

    public void run() {
      runs++;
      throw new IllegalStateException("this hook fails");
    }
  }

  @Test
  void closeRunsEveryHookEvenAfterOneFailsAndTheSettingMakesThemShutdownHooks() throws Exception {
    System.setProperty("morena.shutdown.hook", "true");
    try {
      MorenaBase.addCloseHook(FailingHook.class);
      MorenaBase.addCloseHook(FailingHook.class);
    } finally {
      System.clearProperty("morena.shutdown.hook");
    }
    // The two hooks just added are the last two in closeRegister; they are copied out before close
    // so they can be unregistered afterwards.
    Thread[] hooks = Arrays.copyOfRange((Thread[])MorenaBase.closeRegister.toArray(new Thread[0]), MorenaBase.closeRegister.size() - 2, MorenaBase.closeRegister.size());
    Morena.close();
    assertEquals(2, FailingHook.runs);
    for (Thread hook : hooks) {
      MorenaBase.closeRegister.remove(hook);
      // removeShutdownHook returns true only for a registered shutdown hook, which proves the
      // property took effect; removing them keeps them from running again at exit.
      assertTrue(Runtime.getRuntime().removeShutdownHook(hook));
    }
  }
}
