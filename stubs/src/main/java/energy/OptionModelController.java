// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy;

import energy.calculations.AbstractEvaluationCalculation;
import energy.optionModel.FixedVariable;
import energy.optionModel.SystemVariableDefinition;
import energy.optionModel.SystemVariableDefinitionStaticModel;
import energy.optionModel.TechnicalSystem;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Holds a technical system, loads and saves it as java.beans XML and gives access to its parts.
 */
public class OptionModelController {

	private TechnicalSystem technicalSystem;
	private HashMap<String, AbstractEvaluationCalculation> evaluationCalculations = new HashMap<>();

	public TechnicalSystem getTechnicalSystem() {
		return technicalSystem;
	}
	public void setTechnicalSystem(TechnicalSystem technicalSystem) {
		this.technicalSystem = technicalSystem;
	}

	public void loadTechnicalSystem(File file) throws IOException {
		try (XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)))) {
			this.setTechnicalSystem((TechnicalSystem) decoder.readObject());
		}
	}
	public void saveTechnicalSystem(File file) throws IOException {
		try (XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file)))) {
			encoder.writeObject(this.getTechnicalSystem());
		}
	}

	public SystemVariableDefinition getSystemVariableDefinition(List<SystemVariableDefinition> systemVariables, String variableID) {
		for (SystemVariableDefinition definition : systemVariables) {
			if (variableID.equals(definition.getVariableID())) {
				return definition;
			}
		}
		return null;
	}

	/**
	 * Returns the variable with the given ID, or null if the list holds none.
	 */
	public FixedVariable getVariableState(List<FixedVariable> ioList, String variableID) {
		for (FixedVariable variable : ioList) {
			if (variableID.equals(variable.getVariableID())) {
				return variable;
			}
		}
		return null;
	}

	public Serializable getStaticModelInstance(SystemVariableDefinitionStaticModel sysVarDefStaticModel) {
		return sysVarDefStaticModel.getStaticDataModel();
	}

	/**
	 * Creates the named evaluation calculation on the first call and returns that instance from then on.
	 */
	public AbstractEvaluationCalculation getEvaluationCalculation(String className) {
		return this.evaluationCalculations.computeIfAbsent(className, name -> {
			try {
				AbstractEvaluationCalculation calculation = (AbstractEvaluationCalculation) Class.forName(name).getConstructor().newInstance();
				calculation.setOptionModelController(this);
				return calculation;
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("Cannot create evaluation calculation " + name, e);
			}
		});
	}
}
