/*
 * Holder type with no fields or behaviour; its constructor does nothing.
 */
package com.telbeza.myprofile;

class PlaceholderHolder{
	
	PlaceholderHolder(){
		
	}
}
