package valnelix.agent;

import jade.content.lang.sl.SLCodec;
import jade.core.Agent;
import jade.core.behaviours.Behaviour;

import java.util.Observable;
import java.util.Observer;

import valnelix.globalDataModel.ontology.ValneLixOntology;

/**
 * Base class of the energy agents. The first start argument names the technical system file; a
 * second one names the measurement file of the real system, without it the system is simulated.
 */
public abstract class AbstractEnergyAgent extends Agent implements Observer {

	private static final long serialVersionUID = 6391546428419224352L;

	private DefaultMessageReceiveBehaviour defaultMessageReceiveBehaviour;
	private EnergyAgentIO energyAgentIO;

	@Override
	protected void setup() {
		this.getContentManager().registerLanguage(new SLCodec());
		this.getContentManager().registerOntology(ValneLixOntology.getInstance());
		this.addBehaviour(this.getDefaultMessageReceiveBehaviour());
		this.setupEnergyAgent();
		this.addBehaviour((Behaviour) this.getEnergyAgentIO());
	}

	/**
	 * Sets up the specific energy agent, after the default message receive behaviour was added.
	 */
	protected abstract void setupEnergyAgent();

	public abstract AbstractInternalDataModel getInternalDataModel();

	public abstract AbstractIOSimulated getIOSimulated();

	public abstract AbstractIOReal getIOReal();

	public abstract void onObserverUpdate(Observable observable, Object updateObject);

	public DefaultMessageReceiveBehaviour getDefaultMessageReceiveBehaviour() {
		if (defaultMessageReceiveBehaviour == null) {
			defaultMessageReceiveBehaviour = new DefaultMessageReceiveBehaviour(this);
		}
		return defaultMessageReceiveBehaviour;
	}

	public EnergyAgentIO getEnergyAgentIO() {
		if (energyAgentIO == null) {
			Object[] args = this.getArguments();
			energyAgentIO = args != null && args.length > 1 ? this.getIOReal() : this.getIOSimulated();
		}
		return energyAgentIO;
	}

	@Override
	public void update(Observable observable, Object updateObject) {
		this.onObserverUpdate(observable, updateObject);
	}
}
