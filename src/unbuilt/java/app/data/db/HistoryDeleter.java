package app.data.db;

import E1.e_2;
import E1.j_2;
import J1.f_2;
import entity.HistoryEntity;

public final class HistoryDeleter extends e_2 {
	@Override
	public final String b() {
		// This matches on id only, so no row with that id means nothing is deleted.
		return "DELETE FROM `tb_history` WHERE `id` = ?";
	}
	@Override
	public final void d(f_2 statement, Object entity) {
		statement.i(1, ((HistoryEntity) entity).id);
	}
	public HistoryDeleter(j_2 database) {
		super(database);
	}
}
