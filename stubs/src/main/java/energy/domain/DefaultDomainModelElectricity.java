// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.domain;

public class DefaultDomainModelElectricity {

	public enum PowerType {
		ActivePower, ReactivePower, ApparentPower
	}

	private PowerType powerType;

	public PowerType getPowerType() {
		return powerType;
	}
	public void setPowerType(PowerType powerType) {
		this.powerType = powerType;
	}
}
