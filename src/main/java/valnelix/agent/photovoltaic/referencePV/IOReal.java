package valnelix.agent.photovoltaic.referencePV;

import valnelix.agent.AbstractIOReal;

/**
 * The real IO of the {@link RefPVAgent}.
 */
public class IOReal extends AbstractIOReal {

	private static final long serialVersionUID = 1L;

	public IOReal(RefPVAgent refPVAgent) {
		super(refPVAgent);
	}
}
