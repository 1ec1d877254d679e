package com.telbeza.common;

import org.w3c.dom.Node;

/**
 * Result of a service call, read from XML
 * 
 */
public class ServiceResponse {
	private boolean success;
	private String message;
	
	public static ServiceResponse fromXml(Node xmlNode) {
		final ServiceResponse response = new ServiceResponse();
		// Success is read as an item and the message as an attribute, using different XmlDocument
		// helpers.
		response.setSuccess(XmlDocument.getBooleanItem(xmlNode, "IsSuccess"));
		response.setMessage(XmlDocument.getStringAttribute(xmlNode, "ResultMessage"));
		return response;
	}
	
	public ServiceResponse() {
		// The defaults make an unfilled response read as a failure with an empty message.
		this.success = false;
		this.message = "";
	}
	
	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}
	
	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * @param success the success to set
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	/**
	 * @return the success
	 */
	public boolean isSuccess() {
		return success;
	}
}
