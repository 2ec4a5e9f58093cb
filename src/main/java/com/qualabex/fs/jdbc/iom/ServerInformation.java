/*
 * Reads state, authentication-server URI, product version and product name from a server object's
 * Information category once, at construction, and keeps them as plain fields for the getters. The
 * constructor narrows the CORBA object, and only when that yields a non-null reference does
 * populateServerInformation query each attribute in turn through one filtered list, handing each
 * result to a private setter that parses it. An exception during the queries is printed and leaves
 * the fields not yet filled at their defaults, null or 0.
 */
package com.qualabex.fs.jdbc.iom;

import com.ralnoro.iom.SASIOMCommon.IFilteredList;
import com.ralnoro.iom.SASIOMCommon.IServerInformation;
import com.ralnoro.iom.SASIOMCommon.IServerInformationHelper;
import com.ralnoro.iom.SASIOMDefs.AnySeqHolder;

import org.omg.CORBA.Any;

public class ServerInformation {

		private IServerInformation iServerInformation;
		private String authServerURI;
		private String authServerHostName;
		private String authServerPortNumber;
		private String productName;
		private String productVersion;
		/**
		 * Digits of productVersion with each '.' removed, parsed as an int; 0 if that parse fails.
		 */
		private int productVersionNumber;
		private String state;
		
		public ServerInformation(org.omg.CORBA.Object corbaObject) {
			
			iServerInformation = IServerInformationHelper.narrow(corbaObject);
			
			if(iServerInformation !=null) {
				populateServerInformation();
			}
			
		}

		public String getAuthServerURI() {
			return authServerURI;
		}
		
		public String getAuthServerHostName() {
			return authServerHostName;
		}

		public String getAuthServerPortNumber() {
			return authServerPortNumber;
		}		
		
		public String getProductName() {
			return productName;
		}
		
		public String getProductVersion() {
			return productVersion; 
		}

		public String getState() {
			return state;
		}
		
		public int getProductVersionNumber() {
			return productVersionNumber;
		}		
		
		/**
		 * One AnySeqHolder is reused for all four queries, so each setter must read element 0
		 * right after its own GetAttribute call; the filtered list and server reference are
		 * released only when every query succeeds.
		 */
		private void populateServerInformation() {
			
			AnySeqHolder anySeq = new AnySeqHolder();
			IFilteredList filteredList;
			try {
				filteredList = iServerInformation.UseCategory("Information","");

				filteredList.GetAttribute("IOM.ServerState", "value", anySeq);

				setState(anySeq);
				
				filteredList.GetAttribute("App.Server.ASURI", "value", anySeq);
				
				setAuthServerURI(anySeq);
				
				filteredList.GetAttribute("App.Server.Version", "value", anySeq);

				setProductVersion(anySeq);
				
				filteredList.GetAttribute("App.Server.ProductName", "value", anySeq);

				setProductName(anySeq);
				
				filteredList._release();	
				iServerInformation._release();
			} catch (Exception e) {
				e.printStackTrace();
			}


		}
		
		private void setAuthServerURI(AnySeqHolder anySeq) {
			
			Any [] anyArray =  anySeq.value;
			int pos1, pos2;

			if(anyArray != null && anyArray.length > 0) {
				authServerURI = anyArray[0].extract_string();
				if( authServerURI != null && !authServerURI.equals("")) {
					pos1 = authServerURI.lastIndexOf(':'); 
					pos2 = authServerURI.indexOf(';');
					// Host runs from index 6 up to the last ':' and port from after that colon to
					// the first ';'; e.g. with the last ':' at 12 and the first ';' at 17, host is
					// characters 6–11 and port 13–16.
					String hostName = authServerURI.substring(6, pos1);
					String portNumber = authServerURI.substring(pos1+1, pos2);
					setAuthServerHostName(hostName);
					setAuthServerPortNumber(portNumber);
				}
			}
			
		}
		private void setAuthServerHostName(String authServerHostName) {
			this.authServerHostName = authServerHostName;
		}
		
		private void setAuthServerPortNumber(String authServerPortNumber) {
			this.authServerPortNumber = authServerPortNumber;
		}
		
		private void setProductName(AnySeqHolder anySeq) {
			Any [] anyArray =  anySeq.value;
			
			productName = anyArray[0].extract_string();
		}
		
		private void setProductVersion(AnySeqHolder anySeq) {
			String version="";
			Any [] anyArray =  anySeq.value;
			
			productVersion = anyArray[0].extract_string();
			
			//remove . from productVersion
	        byte[] b1 = new byte[1];
	        byte[] b = productVersion.getBytes();

	        // Copies each byte that is not '.' one at a time, so a value 3.1.4 becomes "314" and
	        // then the number 314.
	        for(int i = 0 ; i < b.length ; i ++){

	            if(b[i] !=  '.'){

	            	b1[0] = b[i] ;

	            	version = version + new String(b1);
	            }
	        }  
	        Integer number;
			// An empty or non-digit remainder raises NumberFormatException, which is printed and
			// sets the number to 0.
			try {
				number = new Integer(version);
				productVersionNumber = number.intValue();
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
				productVersionNumber = 0;
			}

		}		
		
		private void setState(AnySeqHolder anySeq) {
			Any [] anyArray =  anySeq.value;
			state = anyArray[0].extract_string();
		}
}
