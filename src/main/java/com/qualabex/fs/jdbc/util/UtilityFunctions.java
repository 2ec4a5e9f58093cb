/*
 * Static helpers for a JDBC driver layer. They pad and truncate fixed-width strings, pack strings
 * into single-byte arrays, and translate between java.sql.Types codes, native C type codes, Java
 * class names and the SQL type of a bound value. Others parse property strings with defaults and
 * shift date/time values between a caller's Calendar zone and the JVM default zone. The methods
 * share no state and need no call order. Only mapSQLType2CType and the applyCalendar overloads
 * change their arguments: the first writes type and size fields into a ParameterInfo, the others
 * shift the millisecond value in place.
 */
package com.qualabex.fs.jdbc.util;

import com.qualabex.fs.jdbc.info.ParameterInfo;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

public class UtilityFunctions {
   /**
    * Private so the class is never instantiated; every member is static.
    */
   private UtilityFunctions() {
   }

   /**
    * Packs all strings end to end, one byte per char: a first pass sums the lengths to size the
    * array, and a second casts each char. The cast keeps only the low 8 bits, so chars above 255
    * are truncated. Example: {"ab", "c"} gives the 3 bytes 'a','b','c'. A null or empty array
    * returns a zero-length array, and a null element throws NullPointerException in the length
    * pass.
    */
   public static byte[] convertStringArrayIntoByteArray(String[] strings) {
      if (strings != null && strings.length != 0) {
         int totalLen = 0;
         int indx = 0;

         for (int i = 0; i < strings.length; ++i) {
            totalLen += strings[i].length();
         }

         byte[] result = new byte[totalLen];

         for (int i = 0; i < strings.length; ++i) {
            for (int j = 0; j < strings[i].length(); ++j) {
               result[indx++] = (byte) strings[i].charAt(j);
            }
         }

         return result;
      } else {
         return new byte[0];
      }
   }

   /**
    * Forces name to exactly maxSize chars: longer input is cut to its first maxSize chars, and
    * shorter input is padded on the right with character. Example: fillTailWith('*', "ab", 5)
    * returns "ab***", and with maxSize 1 it returns "a". A negative maxSize makes substring throw.
    */
   public static String fillTailWith(char character, String name, int maxSize) {
      if (name.length() > maxSize) {
         name = name.substring(0, maxSize);
      } else if (name.length() < maxSize) {
         int leftSpace = maxSize - name.length();
         char[] leftSpaces = new char[leftSpace];
         Arrays.fill(leftSpaces, character);
         name = name + String.valueOf(leftSpaces);
      }

      return name;
   }

   /**
    * Same length rule as fillTailWith, but padding goes on the left while truncation still keeps
    * the first maxSize chars and drops the tail. Example: fillHeadWith('0', "12", 4) returns
    * "0012", while fillHeadWith('0', "12345", 3) returns "123".
    */
   public static String fillHeadWith(char character, String name, int maxSize) {
      if (name.length() > maxSize) {
         name = name.substring(0, maxSize);
      } else if(name.length() < maxSize) {
         int leftSpace = maxSize - name.length();
         char[] leftSpaces = new char[leftSpace];
         Arrays.fill(leftSpaces, character);
         name = String.valueOf(leftSpaces) + name;
      }

      return name;
   }

   // Maps a JDBC SQL type to the native C type code and records both on parameterInfo.
   public static int mapSQLType2CType(ParameterInfo parameterInfo, int sqlType) {
      int cType = 0;
      // The SQL type is recorded before the switch so the cases below can overwrite it with a
      // substituted type; every other case keeps the type passed in.
      parameterInfo.setSQLType(sqlType);
      switch (sqlType) {
         case java.sql.Types.BIT:
         case java.sql.Types.TINYINT:
            cType = 14;
            parameterInfo.setBufferLength(ParameterInfo.SIZE_OF_TINYINT);
            break;
         case java.sql.Types.SMALLINT:
            cType = 12;
            parameterInfo.setBufferLength(ParameterInfo.SIZE_OF_SMALLINT);
            break;
         case java.sql.Types.INTEGER:
            cType = 10;
            parameterInfo.setBufferLength(ParameterInfo.SIZE_OF_INTEGER);
            break;
         case java.sql.Types.BIGINT:
            cType = 8;
            parameterInfo.setBufferLength(ParameterInfo.SIZE_OF_BIGINT);
            break;
         case java.sql.Types.FLOAT:
         case java.sql.Types.REAL:
            cType = 4;
            parameterInfo.setBufferLength(ParameterInfo.SIZE_OF_FLOAT);
            break;
         case java.sql.Types.DOUBLE:
            cType = 6;
            parameterInfo.setBufferLength(ParameterInfo.SIZE_OF_DOUBLE);
            break;
         case java.sql.Types.NUMERIC:
         case java.sql.Types.DECIMAL:
            cType = 5;
            parameterInfo.setBufferLength(ParameterInfo.SIZE_OF_NUMERIC);
            break;
         // Character types set no buffer length, and neither do BINARY and VARBINARY below, so
         // parameterInfo keeps whatever length it already holds for them.
         case java.sql.Types.CHAR:
         case java.sql.Types.VARCHAR:
            cType = 1;
            break;
         // Wide-character types are mapped to their narrow equivalents.
         case -9:
            cType = 1;
            parameterInfo.setSQLType(java.sql.Types.VARCHAR);
            break;
         case -8:
            cType = 1;
            parameterInfo.setSQLType(java.sql.Types.CHAR);
            break;
         // Code -10 and LONGVARCHAR are both recorded as LONGVARCHAR and, like LONGVARBINARY, get
         // display size -2; the shorter character and binary types leave the display size
         // untouched.
         case -10:
         case java.sql.Types.LONGVARCHAR:
            cType = 1;
            parameterInfo.setSQLType(java.sql.Types.LONGVARCHAR);
            parameterInfo.setDisplaySize(-2);
            break;
         case java.sql.Types.DATE:
            cType = 17;
            parameterInfo.setBufferLength(ParameterInfo.SIZE_OF_DATE);
            break;
         case java.sql.Types.TIME:
            cType = 18;
            parameterInfo.setBufferLength(ParameterInfo.SIZE_OF_TIME);
            break;
         case java.sql.Types.TIMESTAMP:
            cType = 19;
            parameterInfo.setBufferLength(ParameterInfo.SIZE_OF_TIMESTAMP);
            break;
         case java.sql.Types.BINARY:
         case java.sql.Types.VARBINARY:
            cType = 2;
            break;
         case java.sql.Types.LONGVARBINARY:
            cType = 2;
            parameterInfo.setDisplaySize(-2);
            break;
         default:
            // Unmapped types pass through unchanged: the SQL type code itself is returned and
            // stored as the C type, so java.sql.Types.BLOB comes back as its own value.
            cType = sqlType;
            break;
      }

      parameterInfo.setCType(cType);
      return cType;
   }

   /**
    * Returns the fully qualified constant name for each listed java.sql.Types code, so INTEGER
    * gives "java.sql.Types.INTEGER". Any code without a case returns "UNKNOWN", including -9, -8
    * and -10, which mapSQLType2CType does accept.
    */
   public static String getSQLTypeAsString(int sqlType) {
      String name = "UNKNOWN";
      switch(sqlType) {
         case java.sql.Types.BIT:
            name="java.sql.Types.BIT";
            break;
         case java.sql.Types.TINYINT:
            name="java.sql.Types.TINYINT";
            break;
         case java.sql.Types.SMALLINT:
            name="java.sql.Types.SMALLINT";
            break;
         case java.sql.Types.INTEGER:
            name="java.sql.Types.INTEGER";
            break;
         case java.sql.Types.BIGINT:
            name="java.sql.Types.BIGINT";
            break;
         case java.sql.Types.FLOAT:
            name="java.sql.Types.FLOAT";
            break;
         case java.sql.Types.REAL:
            name="java.sql.Types.REAL";
            break;
         case java.sql.Types.DOUBLE:
            name="java.sql.Types.DOUBLE";
            break;
         case java.sql.Types.NUMERIC:
            name="java.sql.Types.NUMERIC";
            break;
         case java.sql.Types.DECIMAL:
            name="java.sql.Types.DECIMAL";
            break;
         case java.sql.Types.CHAR:
            name="java.sql.Types.CHAR";
            break;
         case java.sql.Types.VARCHAR:
            name="java.sql.Types.VARCHAR";
            break;
         case java.sql.Types.DATE:
            name="java.sql.Types.DATE";
            break;
         case java.sql.Types.TIME:
            name="java.sql.Types.TIME";
            break;
         case java.sql.Types.TIMESTAMP:
            name="java.sql.Types.TIMESTAMP";
            break;
         case java.sql.Types.BINARY:
            name="java.sql.Types.BINARY";
            break;
         case java.sql.Types.VARBINARY:
            name="java.sql.Types.VARBINARY";
            break;
         case java.sql.Types.LONGVARCHAR:
            name="java.sql.Types.LONGVARCHAR";
            break;
         case java.sql.Types.LONGVARBINARY:
            name="java.sql.Types.LONGVARBINARY";
            break;
         case java.sql.Types.NULL:
            name="java.sql.Types.NULL";
            break;
         case java.sql.Types.OTHER:
            name="java.sql.Types.OTHER";
            break;
         case java.sql.Types.JAVA_OBJECT:
            name="java.sql.Types.JAVA_OBJECT";
            break;
         case java.sql.Types.DISTINCT:
            name="java.sql.Types.DISTINCT";
            break;
         case java.sql.Types.STRUCT:
            name="java.sql.Types.STRUCT";
            break;
         case java.sql.Types.ARRAY:
            name="java.sql.Types.ARRAY";
            break;
         case java.sql.Types.BLOB:
            name="java.sql.Types.BLOB";
            break;
         case java.sql.Types.CLOB:
            name="java.sql.Types.CLOB";
            break;
         case java.sql.Types.REF:
            name="java.sql.Types.REF";
            break;
         case java.sql.Types.DATALINK:
            name="java.sql.Types.DATALINK";
            break;
         case java.sql.Types.BOOLEAN:
            name="java.sql.Types.BOOLEAN";
            break;
      }
      return name;
   }
   /**
    * Gives the Java class name a column of the given type is read as, so SMALLINT gives
    * "java.lang.Short". FLOAT and DOUBLE both map to Double while REAL maps to Float. Any unlisted
    * type returns the empty string rather than null.
    */
   public static String getJavaTypeClassName(int sqlType) {
      String columnClassName = "";
      switch(sqlType) {
         case java.sql.Types.BIT:
            columnClassName = Boolean.class.getName();
            break;
         case java.sql.Types.TINYINT:
            columnClassName = Byte.class.getName();
            break;
         case java.sql.Types.SMALLINT:
            columnClassName = Short.class.getName();
            break;
         case java.sql.Types.INTEGER:
            columnClassName = Integer.class.getName();
            break;
         case java.sql.Types.REAL:
            columnClassName = Float.class.getName();
            break;
         case java.sql.Types.DOUBLE:
         case java.sql.Types.FLOAT:
            columnClassName = Double.class.getName();
            break;
         case java.sql.Types.BIGINT:
            columnClassName = Long.class.getName();
            break;
         case java.sql.Types.NUMERIC:
         case java.sql.Types.DECIMAL:
            columnClassName = BigDecimal.class.getName();
            break;
         case java.sql.Types.CHAR:
         case java.sql.Types.VARCHAR:
         case java.sql.Types.LONGVARCHAR:
            columnClassName = String.class.getName();
            break;
         case java.sql.Types.DATE:
            columnClassName = Date.class.getName();
            break;
         case java.sql.Types.TIME:
            columnClassName = Time.class.getName();
            break;
         case java.sql.Types.TIMESTAMP:
            columnClassName = Timestamp.class.getName();
            break;
         case java.sql.Types.BINARY:
         case java.sql.Types.VARBINARY:
         case java.sql.Types.LONGVARBINARY:
            // byte[].class.getName() is "[B", the byte array class name.
            columnClassName = byte[].class.getName();
            break;
         default:
            columnClassName = "";
      }

      return columnClassName;
   }
   /**
    * Infers the SQL type of a bound value from its runtime class, testing in the order written so
    * the first match wins. Boolean maps to SMALLINT, not BIT, and any byte[] maps to
    * LONGVARBINARY. Unmatched classes return -1. A null argument fails every instanceof test and
    * then throws NullPointerException at the getClass() call in the byte-array check.
    */
   public static int getObjectSQLType(Object theObject) {
      int sqlType = -1;
      if (theObject instanceof String) {
         sqlType = java.sql.Types.VARCHAR;
      } else if (theObject instanceof BigDecimal) {
         sqlType = java.sql.Types.NUMERIC;
      } else if (theObject instanceof Boolean) {
         sqlType = java.sql.Types.SMALLINT;
      } else if (theObject instanceof Byte) {
         sqlType = java.sql.Types.TINYINT;
      } else if (theObject instanceof Short) {
         sqlType = java.sql.Types.SMALLINT;
      } else if (theObject instanceof Integer) {
         sqlType = java.sql.Types.INTEGER;
      } else if (theObject instanceof Long) {
         sqlType = java.sql.Types.BIGINT;
      } else if (theObject instanceof Float) {
         sqlType = java.sql.Types.FLOAT;
      } else if (theObject instanceof Double) {
         sqlType = java.sql.Types.DOUBLE;
      } else if (theObject.getClass().isArray() && theObject.getClass().getComponentType() == byte.class) {
         sqlType = java.sql.Types.LONGVARBINARY;
      } else if (theObject instanceof Date) {
         sqlType = java.sql.Types.DATE;
      } else if (theObject instanceof Time) {
         sqlType = java.sql.Types.TIME;
      } else if (theObject instanceof Timestamp) {
         sqlType = java.sql.Types.TIMESTAMP;
      } else if (theObject instanceof Blob) {
         sqlType = java.sql.Types.BLOB;
      } else if (theObject instanceof Clob) {
         sqlType = java.sql.Types.CLOB;
      } else if (theObject instanceof Array) {
         sqlType = java.sql.Types.ARRAY;
      }

      return sqlType;
   }

   /**
    * Upper-cases the value and removes every space by compacting chars in place: cur is the write
    * index and nex the read index, so cur never passes nex. Only ' ' is removed; tabs and newlines
    * stay. Example: "a b  c" gives "ABC".
    */
   public static String compressString(String value) {
      int cur = 0;
      int nex = 0;
      char[] chars = value.toUpperCase().toCharArray();
      while(nex < chars.length) {
         if(chars[nex]==' ') {
            nex++;
         } else {
            chars[cur++] = chars[nex++];
         }
      }
      return new String(chars,0,cur);
   }
   /**
    * Null or empty input returns defaultValue. Otherwise only a case-insensitive "true" gives
    * true, and anything else gives false even when defaultValue is true, so "yes" with default
    * true returns false.
    */
   public static boolean evaluateBooleanProperty(String sValue, boolean defaultValue) {
      boolean returnedValue = false;
      if(sValue==null || sValue.equals("")) {
         returnedValue = defaultValue;
      } else if(sValue.toUpperCase().equals("TRUE")) {
         returnedValue = true;
      }
      return returnedValue;
   }
   /**
    * Any parse failure falls back to defaultValue, including null, empty, surrounding whitespace
    * such as " 5" and values outside the int range.
    */
   public static int evaluateIntegerProperty(String sValue, int defaultValue) {
      int value = defaultValue;
      try {
         value = Integer.valueOf(sValue);
      } catch(Exception e) {
         value = defaultValue;
      }
      return value;
   }
   /**
    * Only null and "" fall back to defaultValue; a blank string such as " " is returned as is.
    */
   public static String evaluateStringProperty(String sValue, String defaultValue) {
      if(sValue==null || sValue.equals("")) {
         return defaultValue;
      }
      return sValue;
   }
   /**
    * Counts every '?' character without parsing, so question marks inside quoted literals or
    * comments are counted too. Example: "SELECT '?' FROM t WHERE a = ?" returns 2.
    */
   public static int countHooksInStatement(String sqlStmt) {
      int count = 0;
      char[] chars = sqlStmt.toCharArray();
      for(int i=0; i<chars.length; i++) {
         if(chars[i]=='?') {
            count++;
         }
      }
      return count;
   }
   /**
    * Copies the vector into an Integer array first, then unboxes each element. A null element
    * throws NullPointerException during unboxing, and an empty vector yields an empty array.
    */
   public static int[] extractIntArrayFromIntegerVector(Vector<Integer> vector) {
      Integer[] values = new Integer[vector.size()];
      vector.toArray(values);
      int[] result = new int[values.length];
      for(int i=0; i<values.length; i++) {
         result[i] = values[i];
      }
      return result;
   }
   /**
    * Shifts date in place by the difference between the Calendar's time zone and the JVM default
    * zone at that instant, zone offset plus DST offset, reading only the Calendar's time zone.
    * Example: cal at UTC+2 with the JVM at UTC gives tzOffset 7,200,000 ms, so the value moves
    * back two hours. A null cal leaves date unchanged.
    */
   public static void applyCalendar(Date date, Calendar cal) {
      if(cal!=null) {
         long tzOffset;
         Calendar target = Calendar.getInstance(cal.getTimeZone());
         target.clear();
         target.setTime(date);
         Calendar jvmCal = Calendar.getInstance();
         jvmCal.clear();
         jvmCal.setTime(date);
         int zoneOffset = target.get(Calendar.ZONE_OFFSET)-jvmCal.get(Calendar.ZONE_OFFSET);
         int dstOffset = target.get(Calendar.DST_OFFSET)-jvmCal.get(Calendar.DST_OFFSET);
         tzOffset = zoneOffset + dstOffset;
         date.setTime(date.getTime()-tzOffset);
      }
   }
   /**
    * Same shift as the Date overload, applied to the Time's millisecond value.
    */
   public static void applyCalendar(Time time, Calendar cal) {
      if(cal!=null) {
         long tzOffset;
         Calendar target = Calendar.getInstance(cal.getTimeZone());
         target.clear();
         target.setTime(time);
         Calendar jvmCal = Calendar.getInstance();
         jvmCal.clear();
         jvmCal.setTime(time);
         int zoneOffset = target.get(Calendar.ZONE_OFFSET)-jvmCal.get(Calendar.ZONE_OFFSET);
         int dstOffset = target.get(Calendar.DST_OFFSET)-jvmCal.get(Calendar.DST_OFFSET);
         tzOffset = zoneOffset + dstOffset;
         time.setTime(time.getTime()-tzOffset);
      }
   }
   public static void applyCalendar(Timestamp timestamp, Calendar cal) {
      if(cal!=null) {
         long tzOffset;
         // setTime recomputes the nanos from the millisecond value, so the original nanos are
         // saved here and restored after the shift to keep precision below a millisecond.
         int nanoSec = timestamp.getNanos();
         Calendar target = Calendar.getInstance(cal.getTimeZone());
         target.clear();
         target.setTime(timestamp);
         Calendar jvmCal = Calendar.getInstance();
         jvmCal.clear();
         jvmCal.setTime(timestamp);
         int zoneOffset = target.get(Calendar.ZONE_OFFSET)-jvmCal.get(Calendar.ZONE_OFFSET);
         int dstOffset = target.get(Calendar.DST_OFFSET)-jvmCal.get(Calendar.DST_OFFSET);
         tzOffset = zoneOffset + dstOffset;
         timestamp.setTime(timestamp.getTime()-tzOffset);
         timestamp.setNanos(nanoSec);
      }
   }
   /**
    * Doubles every occurrence of theChar: a first pass counts them to size the new array, and a
    * second copies each char, writing matches twice. Example: escapeStringValue("it's", '\'')
    * gives "it''s". With no match the input string is returned unchanged.
    */
   public static String escapeStringValue(String value, char theChar) {
      char[] chars = value.toCharArray();
      int count = 0;
      for (int i = 0; i < chars.length; i++) {
         if (chars[i]==theChar) {
            count++;
         }
      }
      if (count > 0) {
         char[] newChars = new char[chars.length+count];
         for (int i = 0, j = 0; i < chars.length; i++) {
            if (chars[i]==theChar) {
               newChars[j++] = chars[i];
            }
            newChars[j++] = chars[i];
         }
         value = new String(newChars);
      }
      return value;
   }
}
