/*
 * Uses reflection to check that every int constant in R's nested classes has 0x7f in its top byte
 * and shares its upper 16 bits with the first field of its class. It also checks that those upper
 * bits differ between classes and that no id repeats anywhere.
 */
package com.sellerex.books104150;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
  /** Each id is 0xPPTTEEEE: the app's package 0x7f, one type byte per nested class, then the entry. */
  @Test
  public void everyIdFollowsPackageTypeEntry() throws Exception {
    Set<Integer> types = new HashSet<>();
    Set<Integer> ids = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Field[] fields = type.getDeclaredFields();
      // Unsigned shift keeps package plus type byte, e.g. 0x7f020001 gives 0x7f02, which every
      // field in this class must match.
      int packageAndType = fields[0].getInt(null) >>> 16;
      assertTrue(type + " shares its type byte", types.add(packageAndType));
      for (Field field : fields) {
        int id = field.getInt(null);
        assertEquals(field.toString(), 0x7f, id >>> 24);
        assertEquals(field.toString(), packageAndType, id >>> 16);
        // Set.add returns false on a duplicate, so one id used in any two classes fails.
        assertTrue(field + " repeats an id", ids.add(id));
      }
    }
    // Stops the test passing vacuously when R declares no nested classes or fields.
    assertFalse("R has no ids", ids.isEmpty());
  }
}
