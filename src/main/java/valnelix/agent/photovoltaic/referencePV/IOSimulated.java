package valnelix.agent.photovoltaic.referencePV;

import valnelix.agent.AbstractIOSimulated;

/**
 * The simulated IO of the {@link RefPVAgent}.
 */
public class IOSimulated extends AbstractIOSimulated {

	private static final long serialVersionUID = 1L;

	public IOSimulated(RefPVAgent refPVAgent) {
		super(refPVAgent);
	}
}
