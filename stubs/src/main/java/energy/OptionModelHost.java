// Stand-in for the option-model framework's host program, written for this project: it loads a
// technical system from its XML file and calls the project's model classes as the framework does.
package energy;

import energy.calculations.AbstractOptionModelCalculation;
import energy.evaluation.AbstractEvaluationStrategyRT;
import energy.optionModel.AbstractInterfaceFlow;
import energy.optionModel.FixedDouble;
import energy.optionModel.FixedVariable;
import energy.optionModel.SystemVariableDefinitionStaticModel;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalSystem;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.TechnicalSystemStateEvaluation;
import energy.optionModel.gui.sysVariables.AbstractStaticModel;
import energy.optionModel.gui.sysVariables.AbstractStaticModelDialog;

import java.io.File;
import java.util.List;

/**
 * Usage: OptionModelHost edit FILE VARIABLE_ID | flows FILE | evaluate FILE START_STATE_ID END_TIME [VARIABLE_ID=VALUE ...]
 */
public class OptionModelHost {

	public static void main(String[] args) throws Exception {
		if (args.length < 2 || (args[0].equals("edit") && args.length < 3) || (args[0].equals("evaluate") && args.length < 4)) {
			System.err.println("Usage: OptionModelHost edit FILE VARIABLE_ID | flows FILE | evaluate FILE START_STATE_ID END_TIME [VARIABLE_ID=VALUE ...]");
			System.exit(2);
		}
		File file = new File(args[1]);
		OptionModelController controller = new OptionModelController();
		controller.loadTechnicalSystem(file);
		TechnicalSystem technicalSystem = controller.getTechnicalSystem();

		switch (args[0]) {
		case "edit":
			SystemVariableDefinitionStaticModel definition = (SystemVariableDefinitionStaticModel) controller.getSystemVariableDefinition(technicalSystem.getSystemVariables(), args[2]);
			AbstractStaticModel staticModel = create(definition.getStaticModelClass(), controller);
			staticModel.setStaticDataModel(controller.getStaticModelInstance(definition));
			AbstractStaticModelDialog dialog = staticModel.getNewModelDialog(null);
			dialog.setLocationRelativeTo(null);
			dialog.setVisible(true);
			definition.setStaticDataModel(staticModel.getStaticDataModel());
			controller.saveTechnicalSystem(file);
			System.out.println(args[2] + " saved to " + file);
			break;

		case "flows":
			AbstractOptionModelCalculation calculation = create(technicalSystem.getCalculationClass(), controller);
			long time = 0;
			for (TechnicalSystemState state : technicalSystem.getStates()) {
				TechnicalSystemStateEvaluation tsse = new TechnicalSystemStateEvaluation(state, time);
				StringBuilder line = new StringBuilder(state.getStateID());
				for (TechnicalInterface ti : technicalSystem.getInterfaces()) {
					AbstractInterfaceFlow flow = calculation.getEnergyOrGoodFlow(tsse, ti, false);
					line.append(" | ").append(ti.getInterfaceID()).append(" = ").append(flow == null ? "-" : flow.getValue() + " W");
				}
				System.out.println(line.append(" |").append(variables(tsse.getIOlist())));
				time += state.getDuration();
			}
			break;

		case "evaluate":
			AbstractEvaluationStrategyRT strategy = create(technicalSystem.getEvaluationStrategyClass(), controller);
			FixedVariableList measurements = new FixedVariableList();
			for (int i = 4; i < args.length; i++) {
				int separator = args[i].indexOf('=');
				FixedDouble measurement = new FixedDouble();
				measurement.setVariableID(args[i].substring(0, separator));
				measurement.setValue(Double.parseDouble(args[i].substring(separator + 1)));
				measurements.add(measurement);
			}
			strategy.setMeasurementsFromSystem(measurements);
			strategy.setEvaluationStepEndTime(Long.parseLong(args[3]));
			technicalSystem.getStates().stream().filter(state -> args[2].equals(state.getStateID())).forEach(strategy::setInitialState);
			strategy.runEvaluation();
			for (TechnicalSystemStateEvaluation tsse : strategy.getResults()) {
				System.out.println(tsse.getGlobalTime() + " ms | " + tsse.getStateID() + " |" + variables(tsse.getIOlist()));
			}
			break;

		default:
			System.err.println("Unknown command " + args[0]);
			System.exit(2);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T create(String className, OptionModelController controller) throws ReflectiveOperationException {
		return (T) Class.forName(className).getConstructor(OptionModelController.class).newInstance(controller);
	}

	private static String variables(List<FixedVariable> ioList) {
		StringBuilder text = new StringBuilder();
		for (FixedVariable variable : ioList) {
			text.append(' ').append(variable.getVariableID()).append('=').append(variable instanceof FixedDouble fd ? fd.getValue() : "");
		}
		return text.toString();
	}
}
