/*
 * Packages the resources with aapt and checks that each generated R id appears in the dumped table
 * under the same type and name.
 */
package com.melvazo.driving.school.us.drivers.academy;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class RTest {

  @Test
  public void packagedTableGivesEachIdItsResource() throws Exception {
    Process aapt = new ProcessBuilder("sh", "-c", "aapt package -f -M src/main/AndroidManifest.xml -S src/main/res"
        + " -F target/app.ap_ && aapt dump resources target/app.ap_").redirectErrorStream(true).start();
    // The \A delimiter makes the whole output one token.
    String table = new Scanner(aapt.getInputStream()).useDelimiter("\\A").next();
    // The dump, with stderr merged in, is the failure message.
    assertEquals(table, 0, aapt.waitFor());
    for (Class<?> type : R.class.getClasses()) {
      // Styleable fields hold attribute arrays and offsets, not ids.
      if (type == R.styleable.class) continue;
      for (Field field : type.getFields()) {
        // R spells style dots as underscores, so Theme_App is looked up as Theme.App.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        String line = String.format("spec resource 0x%08x %s:%s/%s:", field.getInt(null),
            R.class.getPackage().getName(), type.getSimpleName(), name);
        assertTrue(line, table.contains(line));
      }
    }
  }
}
