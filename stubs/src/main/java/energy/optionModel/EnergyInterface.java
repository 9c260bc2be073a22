// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.optionModel;

import energy.domain.DefaultDomainModelElectricity;

public class EnergyInterface extends TechnicalInterface {

	private EnergyCarrier energyCarrier;
	private DefaultDomainModelElectricity domainModel;

	public EnergyCarrier getEnergyCarrier() {
		return energyCarrier;
	}
	public void setEnergyCarrier(EnergyCarrier energyCarrier) {
		this.energyCarrier = energyCarrier;
	}
	public DefaultDomainModelElectricity getDomainModel() {
		return domainModel;
	}
	public void setDomainModel(DefaultDomainModelElectricity domainModel) {
		this.domainModel = domainModel;
	}
}
