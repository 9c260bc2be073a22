// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.optionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A technical system: its variables, its states, its interfaces and the class names of its
 * calculation and of its real-time evaluation strategy.
 */
public class TechnicalSystem {

	private List<SystemVariableDefinition> systemVariables = new ArrayList<>();
	private List<TechnicalSystemState> states = new ArrayList<>();
	private List<TechnicalInterface> interfaces = new ArrayList<>();
	private String calculationClass;
	private String evaluationStrategyClass;

	public List<SystemVariableDefinition> getSystemVariables() {
		return systemVariables;
	}
	public void setSystemVariables(List<SystemVariableDefinition> systemVariables) {
		this.systemVariables = systemVariables;
	}
	public List<TechnicalSystemState> getStates() {
		return states;
	}
	public void setStates(List<TechnicalSystemState> states) {
		this.states = states;
	}
	public List<TechnicalInterface> getInterfaces() {
		return interfaces;
	}
	public void setInterfaces(List<TechnicalInterface> interfaces) {
		this.interfaces = interfaces;
	}
	public String getCalculationClass() {
		return calculationClass;
	}
	public void setCalculationClass(String calculationClass) {
		this.calculationClass = calculationClass;
	}
	public String getEvaluationStrategyClass() {
		return evaluationStrategyClass;
	}
	public void setEvaluationStrategyClass(String evaluationStrategyClass) {
		this.evaluationStrategyClass = evaluationStrategyClass;
	}
}
