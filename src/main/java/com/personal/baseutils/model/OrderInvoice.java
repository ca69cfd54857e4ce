package com.personal.baseutils.model;

/**
 * Each type and mode code is a string, such as "0" for a personal invoice title.
 */
public class OrderInvoice
{
    /** 订单发票id */
    public String orderInvoiceId;
    /** 发票类型 0普票，1专票 */
    public String inVoiceType;
    /** 发票抬头类型 0个人，1公司 */
    public String invoiceRiseType;
    /** 公司名称 */
    public String invoiceRise;
    /** 纳税人识别码 */
    public String dutyParagraph;
    /** 开户行 */
    public String bankName;
    /** 开户行账号 */
    public String bankAccount;
    /** 公司地址 */
    public String companyAddress;
    /** 公司电话 */
    public String companyPhone;
    /** 发票内容0：办公耗材，1：图书，2：劳保用品 ，3：日用品，4：电子产品，5：明细，6：体育，7：会议，8：广告，9：培训，10、餐费，11：服装，12:辅材 */
    public String contentsType;
    /** 接收邮箱 */
    public String email;
    /** 邮寄方式 0顺丰 */
    public String inVoiceMode;
    /** 联系方式 */
    public String phone;
}
