/*
 * Builds one shared bean ontology holding the two concept classes. It is created lazily on the
 * first request and then reused by every content manager that registers it.
 */
package valnelix.globalDataModel.ontology;

import jade.content.onto.BeanOntology;
import jade.content.onto.BeanOntologyException;
import jade.content.onto.Ontology;

/**
 * The ontology of the messages between the ValneLix agents.
 */
public class ValneLixOntology extends BeanOntology {

	private static final long serialVersionUID = -6915745539893862733L;

	public static final String ONTOLOGY_NAME = "ValneLixOntology";

	private static Ontology instance;

	private ValneLixOntology() throws BeanOntologyException {
		super(ONTOLOGY_NAME);
		this.add(LongValue.class);
		this.add(ReferencePVMeasurementUpdate.class);
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance; a failure to add a
	 * class surfaces as IllegalStateException.
	 */
	public static synchronized Ontology getInstance() {
		if (instance == null) {
			try {
				instance = new ValneLixOntology();
			} catch (BeanOntologyException e) {
				throw new IllegalStateException(e);
			}
		}
		return instance;
	}
}
