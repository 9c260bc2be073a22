// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.optionModel;

public abstract class AbstractInterfaceFlow {

	private double value;
	private EnergyUnitFactorPrefixSI SIPrefix;

	public double getValue() {
		return value;
	}
	public void setValue(double value) {
		this.value = value;
	}
	public EnergyUnitFactorPrefixSI getSIPrefix() {
		return SIPrefix;
	}
	public void setSIPrefix(EnergyUnitFactorPrefixSI SIPrefix) {
		this.SIPrefix = SIPrefix;
	}
}
