/*
 * Holds one town-area record as six text fields, including a district code and a thana code, with
 * plain accessors and Java serialization support.
 */
package in.nic.up.jansunwai.upjansunwai.model;

import java.io.Serializable;

public class TownAreaModel implements Serializable {

    /**
     * Field names keep their unusual casing (uLBID, nNID, dISTCODE, uLBTYPE, uLBNAME_E) and the
     * accessors mirror it, for example getuLBID and getdISTCODE. Only thanaCode is exposed under a
     * different spelling, getThana_Code.
     */
    String uLBID,nNID,dISTCODE,uLBTYPE,uLBNAME_E,thanaCode;

    public TownAreaModel() {
    }

    public TownAreaModel(String uLBID, String nNID, String dISTCODE, String uLBTYPE, String uLBNAME_E, String thanaCode) {
        this.uLBID = uLBID;
        this.nNID = nNID;
        this.dISTCODE = dISTCODE;
        this.uLBTYPE = uLBTYPE;
        this.uLBNAME_E = uLBNAME_E;
        this.thanaCode = thanaCode;
    }

    /**
     * There is no toString override, so rendering the object directly shows the default
     * class-and-hash form rather than uLBNAME_E.
     */
    public String getThana_Code() {
        return thanaCode;
    }

    public String getdISTCODE() {
        return dISTCODE;
    }

    public String getnNID() {
        return nNID;
    }

    public String getuLBID() {
        return uLBID;
    }

    public String getuLBNAME_E() {
        return uLBNAME_E;
    }

    public String getuLBTYPE() {
        return uLBTYPE;
    }

    public void setThana_Code(String thanaCode) {
        this.thanaCode = thanaCode;
    }

    public void setdISTCODE(String dISTCODE) {
        this.dISTCODE = dISTCODE;
    }

    public void setnNID(String nNID) {
        this.nNID = nNID;
    }

    public void setuLBID(String uLBID) {
        this.uLBID = uLBID;
    }

    public void setuLBNAME_E(String uLBNAME_E) {
        this.uLBNAME_E = uLBNAME_E;
    }

    public void setuLBTYPE(String uLBTYPE) {
        this.uLBTYPE = uLBTYPE;
    }
}
