/*
 * Holds one or more error entries as three parallel arrays of SQLSTATE, message text and native
 * error code. The setters store the arrays by reference, and toString renders one line per entry.
 */
package com.qualabex.fs.jdbc.util;

public class VendorSpecificErrorCode {
   private String[] sqlState = null;
   private String[] messageText = null;
   private int[] errorCode = null;

   /**
    * The loop runs over sqlState's length, so messageText and errorCode must be at least as long;
    * a null or empty sqlState yields "".
    */
   @Override
   public String toString() {
      StringBuffer buffer = new StringBuffer();
      if(sqlState!=null && sqlState.length>0) {
         for(int i=0; i < sqlState.length; i++) {
            buffer.append("SQLSTATE:[" + sqlState[i] + "] MESSAGE:[" + messageText[i] + "] NATIVEERROR:[" + errorCode[i] + "]\n");
         }
      }
      return buffer.toString();
   }

   public String[] getSqlState() {
      return sqlState;
   }

   public void setSqlState(String[] sqlState) {
      this.sqlState = sqlState;
   }

   public String[] getMessageText() {
      return messageText;
   }

   public void setMessageText(String[] messageText) {
      this.messageText = messageText;
   }

   public int[] getErrorCode() {
      return errorCode;
   }

   public void setErrorCode(int[] nativeError) {
      errorCode = nativeError;
   }
}
