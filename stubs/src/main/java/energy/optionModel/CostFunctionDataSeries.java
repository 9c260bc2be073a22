// Stand-in for the option-model framework, written for this project: only the members that its classes call.
package energy.optionModel;

public class CostFunctionDataSeries {
}
