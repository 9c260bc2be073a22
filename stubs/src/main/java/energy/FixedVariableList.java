// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy;

import energy.optionModel.FixedVariable;

import java.util.ArrayList;

public class FixedVariableList extends ArrayList<FixedVariable> {

	private static final long serialVersionUID = 1L;
}
