/*
 * Wraps one mutable Date, which may be null, in a Serializable object.
 */
package com.telbeza.sportapp;

import java.io.Serializable;
import java.util.Date;

public class DateHolder implements Serializable{

    private Date date;

    public void setDate(Date date){
        this.date = date;
    }
    public Date getDate(){
        return date;
    }
}
