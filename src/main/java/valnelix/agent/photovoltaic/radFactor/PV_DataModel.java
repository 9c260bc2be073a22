package valnelix.agent.photovoltaic.radFactor;

import java.io.Serializable;

/**
 * Static data of a PV system for the radiation factor calculation; a value that is not set is null.
 */
public class PV_DataModel implements Serializable {

	private static final long serialVersionUID = -4470357412580614472L;

	private Double myArea;
	private Double myConverterNy;
	private Double myShadow;
	private Double myPVNy;

	public Double getMyArea() {
		return myArea;
	}
	public void setMyArea(Double myArea) {
		this.myArea = myArea;
	}
	public Double getMyConverterNy() {
		return myConverterNy;
	}
	public void setMyConverterNy(Double myConverterNy) {
		this.myConverterNy = myConverterNy;
	}
	public Double getMyShadow() {
		return myShadow;
	}
	public void setMyShadow(Double myShadow) {
		this.myShadow = myShadow;
	}
	public Double getMyPVNy() {
		return myPVNy;
	}
	public void setMyPVNy(Double myPVNy) {
		this.myPVNy = myPVNy;
	}
}
