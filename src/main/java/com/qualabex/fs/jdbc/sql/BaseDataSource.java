package com.qualabex.fs.jdbc.sql;

import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Properties;

/**
 * This class holds the common properties of a data source, such as the server,
 * user, password, cursor type and connection string, and turns them into a
 * Properties object used when connecting.
 * 
 */
public class BaseDataSource {
	// String to hold server URL
	protected String serverURL;
	
	/**
	 * serverName, serverURL and portNumber are protected so subclasses can read them directly;
	 * populateProperties does not copy them.
	 */
	protected String serverName;
	
	// Port number on which the server is running
	protected int portNumber;
	
	//User that connects to server	
	private String userName="";
	
	// Password
	private String password;
	
	// Datasource name
	private String dataSourceName;
	
	// Description field of the datasource. Currently not being used
	private String description;
	
	// Can use Trusted connection or not
	private boolean isTrusted;

	// Security type for the trusted connection
	private String usesspi="none";
	
	// spn used for kerberos authentication
	private String spn="";
	
	// Attribute to hold the cursor type passed to the server
	private String cursorType = "TKTS_CUR_USE_IF_NEEDED";
	
	// Attribute to hold the connection string
	private String connectionString="";
	
	// Attribute to hold the statement pool size defined at the connection level
	private int statementPoolSize;	
	
	// Default fetch size, that is used to get the returned default size with one flow from DF server
	private int defaultFetchSize;
	
	// Login timeout
	private int loginTimeout;	
	
	// Logging PrintWriter
	private PrintWriter logWriter=null;
	
	/**
	 * SetLogWriter method sets the PrintWriter instance
	 * @param PrintWriter
	 */
	public void setLogWriter(PrintWriter outWriter) {
		logWriter = outWriter;
	}

	/**
	 * getLogWriter method returns the default log writer
	 * @return PrintWriter
	 */
	public PrintWriter getLogWriter( ) {
		return logWriter;		                                 
	}

	/**
	 * setServerURL sets the server url
	 * @param String
	 */
	public void setServerURL(String serverURL){
		this. serverURL =  serverURL;
	}
	
	/**
	 * getServerURL returns the value of serverURL set using this method
	 * @return String
	 */
	public String getServerURL(){
		return serverURL;
	}
	
	/**
	 * Sets the userName 
	 * @param String
	 */
	public void setUserName(String userName){
		this.userName =  userName ;
	}
	
	/**
	 * returns userName set using this method
	 * @return String
	 */
	public String getUserName(){
		return userName;
	}
		
	/**
	 * Password in clear text 
	 * @param String
	 */
	public void setPassword(String password) {
		this.password=password;
	}

	/**
	 * Get password
	 * @return String
	 */
	
	public String getPassword() {
		return password;
	}
	
	/**
	 * Specifies the cursor type, default is TKTS_CUR_USE_IF_NEEDED
	 * @param String
	 */
	public void setCursorType(String cursorType){
		this.cursorType=cursorType;
	}
	
	/**
	 * Get the cursor type set for this connection 
	 * @return String
	 */
	public String getCursorType(){
		return cursorType;
	}

	/**
	 * Set the name of the data source using this method
	 * @param String
	 */
	public void setDataSourceName(String name){
		dataSourceName=name;
	}
	
	/**
	 * Get the data source name that was set in the setDataSourceName(String name) 
	 * @return String
	 */
	public String getDataSourceName(){	
		return dataSourceName;
	}
	
	
	/**
	 * Set the server Name
	 * @param String
	 */
	public void setServerName(String serverName){
		this.serverName=serverName;
	}
	

	/**
	 * get the name of the server
	 * @return String
	 */
	public String getServerName(){	
		return serverName;
	}
	/**
	 * Sets the port number in this datasource
	 * @param int
	 */
	public void setPortNumber(int portnumber){
		
		this.portNumber= portnumber ;
	}
	
	public int getPortNumber(){
		return portNumber;
	}
	
	/**
	 * Sets the user in this datasource
	 * @param String
	 */
	public void setUser(String user){
		// setUser and getUser delegate to the userName accessors, so both names refer to the same
		// value.
		setUserName(user);
	}
		
	/**
	 * Get the name of the user from this data source
	 * @return String 
	 */
	public String getUser(){
		return getUserName();	
	}
	
	/**
	 * This methos sets the connection string
	 * @param String
	 */
	public void setConnectionString(String connection){
		this.connectionString=connection;
	}
	
	/**
	 * Get the connection string for this datasource
	 * @return String
	 */
	public String getConnectionString(){
		return connectionString;
	}
	
	/**
	 * This method is used to set the initial statement pool size
	 * @param int
	 */
	public void setStatementPoolSize(int size){
		this.statementPoolSize=size;
	}
	
	/**
	 * Get the statement pool size of this datasource
	 * @return int
	 */
	public int getStatementPoolSize(){
		return statementPoolSize;
	}
	
	/**
	 * Get the isTrusted flag of this data source
	 * returns boolean
	 */
	public boolean getTrusted(){
		return isTrusted;
	}
	
	/**
	 * sets the trusted value
	 * 
	 */
	public void setTrusted(boolean isTrusted){
		this. isTrusted = isTrusted;
	}

	/**
	 * @return Returns the defaultFetchSize.
	 */
	public int getDefaultFetchSize() {
		return defaultFetchSize;
	}
	/**
	 * @param defaultFetchSize The defaultFetchSize to set.
	 */
	public void setDefaultFetchSize(int defaultFetchSize) {
		this.defaultFetchSize = defaultFetchSize;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * @return Returns the spn.
	 */
	public String getSpn() {
		return this.spn;
	}
	/**
	 * @param spn The spn to set.
	 */
	public void setSpn(String spn) {
		this.spn= spn;
	}

	/**
	 * @return Returns the usesspi.
	 */
	public String getUsesspi() {
		return this.usesspi;
	}
	
	/**
	 * @param usesspi The usesspi to set.
	 */
	public void setUsesspi(String usesspi) {
		this.usesspi = usesspi;
	}
	
	/**
	 * get the login timeout value
	 * @return
	 * @throws SQLException
	 */
	public int getLoginTimeout() throws SQLException {
		return loginTimeout;
	}

	/**
	 * This method sets the login timeout value set in seconds
	 * @param seconds
	 * @throws SQLException
	 */
	public void setLoginTimeout(int seconds) throws SQLException {			
		this.loginTimeout=seconds;
	}		

	/**
	 * Method used internally to populate a properties object
	 * with all values set to this datasource object
	 * @param user
	 * @param pass
	 * @return Properties
	 */
	protected Properties populateProperties(String user, String pass) {
		// A new Properties object is built on every call, so changes made by the caller never
		// reach the fields of this data source.
		Properties properties = new Properties();
		
		// if Username is passed as parameter use it, if not from datasource
		if (user != null) {
			properties.setProperty("userName", user);
		} else {
			// userName defaults to "" and is never null unless setUserName(null) was called.
			// Properties.setProperty rejects a null value with a NullPointerException.
			properties.setProperty("userName", userName);
		}
		// if password is present as parameter use it, if not from datasource
		if (pass != null) {
			properties.setProperty("password", pass);
		} else if (password != null) {
			// password has no default, so with a null argument and no earlier setPassword call
			// the property is left unset.
			properties.setProperty("password", password);
		}
			
		// get all other values from datasource defaults
		properties.setProperty("cursorType", cursorType);
		// The connection string travels under the key "constring", not under the field name;
		// readers of these properties must use that key.
		properties.setProperty("constring", connectionString);	
	
		// This property is used to pass an initial statement pool size. 
		properties.setProperty("_tkts_jdbc_RESERVED_1", Integer.toString(statementPoolSize));
		properties.setProperty("defaultFetchSize", Integer.toString(defaultFetchSize));
		// Boolean.toString gives "true" or "false", never null.
		properties.setProperty("trusted", Boolean.toString(isTrusted));
		// usesspi defaults to "none" and spn to ""; either one set to null makes setProperty
		// throw.
		properties.setProperty("usesspi", usesspi);
		properties.setProperty("spn", spn);
		
		return properties;
	}
}
