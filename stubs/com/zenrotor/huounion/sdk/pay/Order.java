// Stand-in for HuoUnion's Order: the game's order as HuoUnion takes it.
package com.zenrotor.huounion.sdk.pay;

public class Order {
    private String cpOrderId, currency, productName, ext, productDesc, productId;
    private float productPrice;
    private int productCnt, isStandard;

    public String getCpOrderId() { return cpOrderId; }
    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setExt(String ext) { this.ext = ext; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setProductId(String productId) { this.productId = productId; }
    public float getProductPrice() { return productPrice; }
    public void setProductPrice(float productPrice) { this.productPrice = productPrice; }
    public void setProductCnt(int productCnt) { this.productCnt = productCnt; }
    public void setIsStandard(int isStandard) { this.isStandard = isStandard; }
}
