/*
 * Serializable delivery record for one order detail: express number, company and status text.
 */
package com.personal.baseutils.model;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsDelivery implements Serializable
  {
      
      /**
       * Non-static inner classes, so each DetailExpress or ExlistItem instance needs an enclosing
       * OrderDetailsDelivery and is created as outer.new ExlistItem().
       */
      public class DetailExpress{
          
            List<ExlistItem> exlist;
            
      }
    
      public class ExlistItem{
          
          public String time;
          public String status;
      }
    
    
    
    
    /** 订单配送ID */ 
	public String orderDetailId;
	/** 快递单号*/
	public String expressNo;
	/** 物流公司 订单配送里的快递公司*/
    public String expressCorp;
    /** 状态描述*/
    public String statusDesc;
    /** 描述说明*/
    public String expressDescribe;
 
}
