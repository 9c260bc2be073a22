/*
 * Loads an example system from the examples directory relative to the working directory, and
 * staticDataModel returns the instance of a static model system variable looked up by ID.
 * components and press walk a Swing container depth first, so tests can reach text fields by
 * position and click buttons by their label.
 */
package valnelix.agent.photovoltaic;

import energy.OptionModelController;
import energy.optionModel.SystemVariableDefinitionStaticModel;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Loads the example systems as the host does, and finds the widgets of a static model dialog in
 * the order they were added.
 */
public class TestSupport {

	public static OptionModelController load(String exampleFile) throws IOException {
		OptionModelController controller = new OptionModelController();
		controller.loadTechnicalSystem(new File("examples/" + exampleFile));
		return controller;
	}

	public static Serializable staticDataModel(OptionModelController controller, String variableID) {
		return controller.getStaticModelInstance((SystemVariableDefinitionStaticModel) controller.getSystemVariableDefinition(controller.getTechnicalSystem().getSystemVariables(), variableID));
	}

	/**
	 * Searches depth first in each container's child order. A component that matches is taken
	 * without searching inside it, so matches nested below it are not returned.
	 */
	public static <T extends Component> List<T> components(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			} else if (component instanceof Container) {
				found.addAll(components((Container) component, type));
			}
		}
		return found;
	}

	public static void press(JDialog dialog, String buttonText) {
		// Clicks the first button in traversal order whose text equals the label exactly; if none
		// matches, orElseThrow throws NoSuchElementException.
		components(dialog.getContentPane(), JButton.class).stream().filter(button -> button.getText().equals(buttonText)).findFirst().orElseThrow().doClick();
	}
}
