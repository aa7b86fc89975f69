/*
 * Looks up the PASS and SUCCESS constants of Create's RollerMovementBehaviour$PaveResult enum by
 * name through reflection, once, when this class is initialized, and exposes them as plain
 * Objects. If the class or either constant cannot be found, initialization throws, so the first
 * use of this class fails rather than handing out null later.
 */
package net.jaltetro.createrandomizer;

public final class PaveResultAccess {

	private static final Object PASS;
	private static final Object SUCCESS;

	static {
		Object pass = null;
		Object success = null;
		try {
			Class<?> paveResultClass = Class.forName(
				"com.simibubi.create.content.contraptions.actors.roller.RollerMovementBehaviour$PaveResult");
			for (Object constant : paveResultClass.getEnumConstants()) {
				String name = ((Enum<?>) constant).name();
				if ("PASS".equals(name))
					pass = constant;
				if ("SUCCESS".equals(name))
					success = constant;
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(
				"Could not resolve RollerMovementBehaviour.PaveResult constants via reflection - "
					+ "Create's internal class structure may have changed.", e);
		}
		if (pass == null || success == null)
			throw new RuntimeException("RollerMovementBehaviour.PaveResult missing expected constants");
		PASS = pass;
		SUCCESS = success;
	}

	private PaveResultAccess() {}

	public static Object pass() {
		return PASS;
	}

	public static boolean isSuccess(Object paveResult) {
		// equals is called on the stored constant, so a null argument gives false.
		return SUCCESS.equals(paveResult);
	}
}
