// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.optionModel;

public class FixedDouble extends FixedVariable {

	private double value;

	public double getValue() {
		return value;
	}
	public void setValue(double value) {
		this.value = value;
	}
}
